/*
 * Opens the app's SQLite database through ORMLite and creates one table for each of twelve entity
 * classes on first use. When the stored version is below DATABASE_VERSION, it drops all twelve
 * tables and builds them again empty, so every locally stored row is lost on upgrade. Each getter
 * asks ORMLite once for one entity's DAO, all keyed by String ids, and keeps it in a field so
 * later calls return the same object.
 */
package com.belnolor.qgygj.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belnolor.qgygj.entity.AnalysisEntity;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.entity.ConfigEntity;
import com.belnolor.qgygj.entity.DrugUseEntity;
import com.belnolor.qgygj.entity.FavoriteEntity;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.entity.PressureEntity;
import com.belnolor.qgygj.entity.ReportEntity;
import com.belnolor.qgygj.entity.SickInfoEntity;
import com.belnolor.qgygj.entity.VoteEntity;
import com.belnolor.qgygj.entity.VoteItemEntity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OrmHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * The file name under which the platform stores this database.
	 */
	private static final String DATABASE_NAME = "qgygj.db";
    /**
     * Raising this number makes the next open run onUpgrade, which wipes every table. Lowering it
     * runs the platform's default onDowngrade, which this class does not override and which
     * throws.
     */
    private static final int DATABASE_VERSION = 3;
    
	/**	眼压 */
	private Dao<PressureEntity, String> pressureDao = null;
	
	/**
	 * sickInfoDao and favoriteDao, like the other DAO fields, stay null until their getter first
	 * runs.
	 */
	private Dao<SickInfoEntity, String> sickInfoDao = null;
	/**	用药记录 */
	private Dao<DrugUseEntity, String> drugUseDao = null;
	/**	知识库记录 */
	private Dao<ArticleEntity, String> articleDao = null;
	/**	投票 */
	private Dao<VoteEntity, String> votedao = null;
	/**	评论 */
	private Dao<CommentEntity, String> commentDao = null;
	/**	投票项 */
	private Dao<VoteItemEntity, String> voteItemDao = null;
	/**	投票数据 */
	private Dao<AnalysisEntity, String> analysisDao = null;
	/**	投票往期数据 */
	private Dao<ReportEntity, String> reportDao = null;
	/**	用户信息 */
	private Dao<MemberEntity, String> memberDao = null;
	/**	应用信息 */
	private Dao<ConfigEntity, String> configDao = null;
	
	private Dao<FavoriteEntity, String> favoriteDao = null;
	
	public OrmHelper(Context context) {
		// A null cursor factory makes SQLite use its default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Tables are created in this order, and any SQLException is only logged. If the
		// ArticleEntity table fails, for example, the eight tables after it are never made and the
		// caller gets no exception.
		try {
			// IfNotExists lets onUpgrade run this method again without failing on a table that is
			// still present.
			TableUtils.createTableIfNotExists(connectionSource, SickInfoEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, PressureEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, DrugUseEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, ArticleEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, VoteEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, AnalysisEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, ReportEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, MemberEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, ConfigEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, FavoriteEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, VoteItemEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, CommentEntity.class);
		} catch (SQLException e) {
			Log.e(OrmHelper.class.getName(), "Unable to create datbases", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Upgrade uses oldVersion and newVersion only in the log message. Going from 2 to 3, for
		// example, drops all twelve tables and recreates them from the current entity definitions.
		try {
			// The true flag tells ORMLite to ignore errors such as a missing table, so an absent
			// table does not stop the remaining drops.
			TableUtils.dropTable(connectionSource, SickInfoEntity.class, true);
			TableUtils.dropTable(connectionSource, PressureEntity.class, true);
			TableUtils.dropTable(connectionSource, DrugUseEntity.class, true);
			TableUtils.dropTable(connectionSource, ArticleEntity.class, true);
			TableUtils.dropTable(connectionSource, VoteEntity.class, true);
			TableUtils.dropTable(connectionSource, AnalysisEntity.class, true);
			TableUtils.dropTable(connectionSource, ReportEntity.class, true);
			TableUtils.dropTable(connectionSource, MemberEntity.class, true);
			TableUtils.dropTable(connectionSource, ConfigEntity.class, true);
			TableUtils.dropTable(connectionSource, FavoriteEntity.class, true);
			TableUtils.dropTable(connectionSource, VoteItemEntity.class, true);
			TableUtils.dropTable(connectionSource, CommentEntity.class, true);
			
			// Recreation must follow every drop; an exception during a drop skips this call and
			// leaves the dropped tables missing.
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(OrmHelper.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new " + newVersion, e);
		}
	}
	/**
	 * 获取VoteEntity
	 * @throws SQLException 
	 */
	public Dao<VoteEntity, String> getVoteDao() throws SQLException {
		// If getDao throws, the field stays null and the exception reaches the caller, so the next
		// call tries again; every getter below follows this same pattern.
		if (votedao == null) {
			votedao = getDao(VoteEntity.class);
		}

		return votedao;
	}
	/**
	 * 获取AnalysisEntity
	 * @throws SQLException 
	 */
	public Dao<AnalysisEntity, String> getAnalysisDao() throws SQLException {
		if (analysisDao == null) {
			analysisDao = getDao(AnalysisEntity.class);
		}

		return analysisDao;
	}
	/**
	 * 获取SickInfoEntity
	 * @throws SQLException 
	 */
	public Dao<SickInfoEntity, String> getSickDao() throws SQLException {
		if (sickInfoDao == null) {
			sickInfoDao = getDao(SickInfoEntity.class);
		}

		return sickInfoDao;
	}
	/**
	 * 获取PressureEntity
	 * @throws SQLException 
	 */
	public Dao<PressureEntity, String> getPressureDao() throws SQLException {
		if (pressureDao == null) {
			pressureDao = getDao(PressureEntity.class);
		}

		return pressureDao;
	}
	/**
	 * 获取DrugUseEntity
	 * @throws SQLException 
	 */
	public Dao<DrugUseEntity, String> getDrugUseDao() throws SQLException {
		if (drugUseDao == null) {
			drugUseDao = getDao(DrugUseEntity.class);
		}

		return drugUseDao;
	}
	/**
	 * 获取ArticleEntity
	 * @throws SQLException 
	 */
	public Dao<ArticleEntity, String> getArticleDao() throws SQLException {
		if (articleDao == null) {
			articleDao = getDao(ArticleEntity.class);
		}

		return articleDao;
	}
	/**
	 * 获取ReportEntity
	 * @throws SQLException 
	 */
	public Dao<ReportEntity, String> getReportDao() throws SQLException {
		if (reportDao == null) {
			reportDao = getDao(ReportEntity.class);
		}
		return reportDao;
	}
	/**
	 * 获取MemberEntity
	 * @throws SQLException 
	 */
	public Dao<MemberEntity, String> getMemberDao() throws SQLException {
		if (memberDao == null) {
			memberDao = getDao(MemberEntity.class);
		}
		return memberDao;
	}
	/**
	 * 获取ConfigEntity
	 * @throws SQLException 
	 */
	public Dao<ConfigEntity, String> getConfigDao() throws SQLException {
		if (configDao == null) {
			configDao = getDao(ConfigEntity.class);
		}
		return configDao;
	}
	/**
	 * 获取FavoriteEntity
	 * @throws SQLException 
	 */
	public Dao<FavoriteEntity, String> getFavoriteDao() throws SQLException {
		if (favoriteDao == null) {
			favoriteDao = getDao(FavoriteEntity.class);
		}
		return favoriteDao;
	}
	/**
	 * 获取voteItemDao
	 * @throws SQLException 
	 */
	public Dao<VoteItemEntity, String> getVoteItemDao() throws SQLException {
		if (voteItemDao == null) {
			voteItemDao = getDao(VoteItemEntity.class);
		}
		return voteItemDao;
	}
	/**
	 * 获取commentDao
	 * @throws SQLException 
	 */
	public Dao<CommentEntity, String> getCommentDao() throws SQLException {
		if (commentDao == null) {
			commentDao = getDao(CommentEntity.class);
		}
		return commentDao;
	}
}
