/*
 * Holds fixed string codes, grouped by topic into nested holder classes that have no behaviour.
 * Every value is a String, even numeric-looking ones such as "200" or "+1", so comparisons need
 * equals rather than ==.
 */
package com.belnolor.qgygj.consts;

/**
 * pageSize is not final, so any code may reassign it, and every later reader of the static field
 * sees the new value.
 */
public class BizConsts {

	/**	分页大小 */
	public static long pageSize = 10L;

	public static class Result {
		/**	成功 */
		public static final String OK = "200";
		/**	错误 */
		public static final String ERROR = "500";
	}
	
	public static class UserPlatform {
		public static final String QQ = "QQ";
		public static final String WEIBO = "WEIBO";
		public static final String WEIXIN = "WEIXIN";
	}
	
	public static class Direction {
		public static final String LEFT = "left";
		public static final String RIGHT = "right";
	}
	
	public static class Sight {
		public static final String FAR = "+1";
		public static final String NORMAL = "0";
		public static final String SHORT = "-1";
	}
	
	public static class ArticleBizType {
		/**	知识库 */
		public static final String KNOWLEDGE = "knowledge";
		/**	编辑推荐 */
		public static final String NEWS = "news";
		/**	“投票”--“相关比赛” */
		public static final String VOTE = "vote";
		/**	“投票”--“往期回顾” */
		public static final String REPORT = "report";
	}
	
	/**
	 * Shares the knowledge, vote and report values with ArticleBizType but has no counterpart to
	 * its news entry.
	 */
	public static class CommentBizType {
		/**	知识库 */
		public static final String KNOWLEDGE = "knowledge";
		/**	“投票”--“相关比赛” */
		public static final String VOTE = "vote";
		/**	“投票”--“往期回顾” */
		public static final String REPORT = "report";
	}
	
	public static class FavCatalog {
		/**	收藏 */
		public static final String fav = "fav";
		/**	点赞 */
		public static final String zan = "zan";
	}
	
	public static class FavOption {
		/**	收藏 */
		public static final String fav = "fav";
		/**	取消收藏 */
		public static final String unfav = "unfav";
	}
	/**
	 * Uses the same "1" and "0" strings as GHConsts.Code.FLAG.
	 */
	public static class CommentStatus {
		/**	可用的 */
		public static final String NORMAL = "1";
		/**	废弃的 */
		public static final String ABANDON = "0";
	}
	public static class DrugCatalog {
		public static final String DYY = "1";
		public static final String KFY = "2";
	}
}
