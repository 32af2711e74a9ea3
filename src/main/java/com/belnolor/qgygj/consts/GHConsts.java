/*
 * Central constants for the app: web page and API endpoint strings built by joining relative paths
 * onto a root, third-party login settings, result codes, preference names and tab identifiers.
 * Each concatenation uses only constant operands, so every endpoint is a compile-time constant
 * that the compiler copies into the classes that read it. A changed value therefore reaches a
 * reader only when that reader is recompiled.
 */
package com.belnolor.qgygj.consts;

public class GHConsts {

	/**
	 * Its value is the literal text app_version, not a version number.
	 */
	public static final String APP_VERSION = "app_version";

	/**
	 * DRUG_ROOT and ARTICLE_ROOT both end in a slash, so a path can be appended to either without
	 * adding a separator.
	 */
	public static final String DRUG_ROOT = "https://web.eyecare.example/drug/";

	public static final String ARTICLE_ROOT = "https://web.eyecare.example/article/";
	/** 网页根路径 */
	public static final String QGJ_WEB_ROOT = "https://web.eyecare.example/";
	
	
	/**
	 * Takes no input and returns true on every call, so any test of it always takes the true path.
	 */
	public static boolean isDvelop() {
		return true;
	}
	
	/**
	 * A non-static inner class may hold these static fields only because each one is a
	 * compile-time constant. ABOUTUS, for example, is the web root followed by pages/aboutus.html,
	 * and all four are read as GHConsts.HttpConsts.ABOUTUS without any instance.
	 */
	public final class HttpConsts {
		/** 关于我们 */
		public static final String ABOUTUS = QGJ_WEB_ROOT+"pages/aboutus.html";
		/** 致开发者 */
		public static final String ABOUT_AUTHOR = QGJ_WEB_ROOT+"pages/letter.html";
		/** 使用条款 */
		public static final String AGREEMENT = QGJ_WEB_ROOT+"pages/agreement.html";
		/** 推荐 */
		public static final String RECOMMEND = QGJ_WEB_ROOT+"pages/recommend.html";
	}
	
	/**
	 * 微博相关
	 */
	public static final class Weibo {
		public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
		public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
		/**
		 * One comma-separated string of eight scope names, with no spaces between them.
		 */
		public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
	}
	
	/**
	 * QQ相关
	 */
	public static final class QQ {
		/** 申请的App ID */
		public static final String APP_ID = "YOUR_QQ_APP_ID";
	}

	
	/**
	 * 状态码
	 */
	
	public static final class Code {
		/**
		 * Flag and result values are Strings, not booleans or ints, and FLAG uses "1" and "0" like
		 * BizConsts.CommentStatus.
		 */
		public static final class FLAG {
			/**正常*/
			public static final String TRUE = "1";
			/**删除*/
			public static final String FALSE = "0";
		}
		
		/**
		 * SUCCESS and ERROR hold the same strings as BizConsts.Result.OK and ERROR, and every code
		 * here matches an HTTP status number written as text.
		 */
		public static final class Result {
			/**正常*/
			public static final String SUCCESS = "200";
			/**错误*/
			public static final String ERROR = "500";
			/**禁止*/
			public static final String FORBIDDEN = "403";
			/**找不到资源*/
			public static final String NOT_FOUND = "404";
			/**超时*/
			public static final String TIME_OUT = "408";
		}
		
		public static final class Error {
		}
	}
	
	/**
	 * Shares its simple name with android.content.SharedPreferences, so a file that uses both must
	 * qualify one of them.
	 */
	public final static class SharedPreferences {
		//存储文件名
		public static final String FILE_NAME = "glaucoma_helper";
		public static final String LAST_APP_USE_TIME = "last_app_use_time";
		public static final String ARTICLE_UPDATE_TIME = "article_update_time";
		public static final String IS_FIRST_USE_TIEBA = "is_first_use_tieba";
	}
	
	/**
	 * Tab常量
	 */
	public final static class Layout {
		/**
		 * TAB holds the word tab, while the four tab constants hold "1" to "4" as strings.
		 */
		public static final String TAB = "tab";
		public static final String TAB_IDX = "1";
		public static final String TAB_NEWS = "2";
		public static final String TAB_SNS = "3";
		public static final String TAB_UC = "4";
	}
	/**
	 * Api常量
	 */
	public final static class Api {
		/**
		 * Private to Api, yet visible to every nested endpoint class under Java's nesting rules.
		 * Each endpoint appends a relative path, so MemberApi.PRESSURE_ADD is this root followed
		 * by member/pressure/add.api, and changing the root moves all endpoints together.
		 */
		private static final String BASE_API_URL = "https://api.eyecare.example/GlaucomaHelper/api/";
		
		/**
		 * Common
		 *
		 */
		public static final class CommonApi {
			/** 版本信息 */
			public static final String GET_ANDROID_VERSION = BASE_API_URL+"common/app/version.api";
			/** 意见反馈 */
			public static final String FEEDBACK_SUBMIT = BASE_API_URL+"common/app/feedback.api";
		}
		
		/**
		 * Member
		 *
		 */
		public static final class MemberApi {
			/** 身份验证 */
			public static final String AUTH = BASE_API_URL+"member/auth.api";
			/** 更新 */
			public static final String UPDATE = BASE_API_URL+"member/update.api";
			/** 获取 */
			public static final String GET = BASE_API_URL+"member/get.api";
			/** 添加眼压信息 */
			public static final String PRESSURE_ADD = BASE_API_URL+"member/pressure/add.api";
			/** 删除眼压信息 */
			public static final String PRESSURE_DELETE = BASE_API_URL+"member/pressure/delete.api";
			/** 最新眼压信息 */
			public static final String PRESSURE_LAST = BASE_API_URL+"member/pressure/last.api";
			/** 眼压信息列表 */
			public static final String PRESSURE_LIST = BASE_API_URL+"member/pressure/list.api";
			/** 获取病例信息 */
			public static final String SICK_GET = BASE_API_URL+"member/sick/get.api";
			/** 更新病例信息 */
			public static final String SICK_UPADTE = BASE_API_URL+"member/sick/update.api";
		}
		
		/**
		 * 头条
		 *
		 */
		public static final class ToutiaoApi {
			/** 头条信息列表 */
			public static final String LIST = BASE_API_URL+"toutiao/list.api";
		}
		
		/**
		 * 药物
		 *
		 */
		public static final class DrugApi {
			/** 列表 */
			public static final String LIST = BASE_API_URL+"drug/list_v2.api";
			/** 获取 */
			public static final String GET = BASE_API_URL+"drug/get.api";
			/** 使用列表 */
			public static final String USE_LIST = BASE_API_URL+"drug/use/list.api";
			/** 使用次数 */
			public static final String USE_COUNT = BASE_API_URL+"drug/use/count.api";
			/** 删除 */
			public static final String USE_DELETE = BASE_API_URL+"drug/use/delete.api";
			/** 添加 */
			public static final String USE_ADD = BASE_API_URL+"drug/use/add.api";
		}
		
		/**
		 * 点评
		 *
		 */
		public static final class CommentApi {
			/** 发表点评 */
			public static final String COMMENT = BASE_API_URL+"comment/comment.api";
			/** 删除点评 */
			public static final String DELETE = BASE_API_URL+"comment/delete.api";
			/** 会员点评 */
			public static final String MEMBER_LIST = BASE_API_URL+"comment/member/list.api";
			/** 分类点评 */
			public static final String BIZ_LIST = BASE_API_URL+"comment/biz/list.api";
		}
		
		/**
		 * 投票
		 *
		 */
		public static final class VoteApi {
			/** 列表 */
			public static final String LIST = BASE_API_URL+"vote/list.api";
			/** 详情 */
			public static final String GET = BASE_API_URL+"vote/get.api";
			/** 投票项列表 */
			public static final String ITEMS = BASE_API_URL+"vote/items.api";
		}
		
		/**
		 * 知识库/编辑推荐
		 *
		 */
		public static final class ArticleApi {
			/** 列表 */
			public static final String LIST = BASE_API_URL+"article/list.api";
			/** 目录 */
			public static final String CATALOG = BASE_API_URL+"article/catalog.api";
			/** 详情 */
			public static final String GET = BASE_API_URL+"article/get.api";
		}
		/**
		 * 收藏
		 *
		 */
		public static final class FavoriteApi {
			/** 添加收藏 */
			public static final String FAV = BASE_API_URL+"favorite/fav.api";
			/** 业务收藏 */
			public static final String BIZ_FAVS = BASE_API_URL+"favorite/biz/favs.api";
			/** 用户收藏 */
			public static final String MEMBER_FAVS = BASE_API_URL+"favorite/member/favs.api";
			/** 用户收藏数量 */
			public static final String MEMBER_FAVS_COUNT = BASE_API_URL+"favorite/member/favs/count.api";
		}
		/**
		 * 分享
		 *
		 */
		public static final class ShareApi {
			/** 添加分享 */
			public static final String SHARE = BASE_API_URL+"share/share.api";
			/** 业务分享 */
			public static final String BIZTYPE_SHARES = BASE_API_URL+"share/bizType/shares.api";
			/** 用户分享 */
			public static final String MEMBER_SHARES = BASE_API_URL+"share/member/shares.api";
		}
	}
}
