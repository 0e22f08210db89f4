/*
 * Maps AdvertiseRecord objects to rows of the ADVERTISE table and back, by fixed column position.
 * The Properties ordinals, the bind indexes in bindValues and the cursor indexes in readEntity
 * describe the same 13 columns in the same order. A bind index is always the ordinal plus one,
 * because SQLiteStatement parameters start at 1 while cursor columns start at 0. Adding or moving
 * a column means changing all three places together.
 */
package com.ixtazo.twipe_sdk.old.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.AdvertiseRecord;
import unnamed.BaseDao;
import unnamed.ColumnProperty;
import org.greenrobot.greendao.internal.DaoConfig;

public final class AdvertiseDao extends BaseDao {

	/**
	 * Table name for this mapping; the column names in Properties are the SQL names used for the
	 * row.
	 */
	public static final String TABLENAME = "ADVERTISE";

	/**
	 * Column properties of entity AdvertiseRecord.
	 */
	public static class Properties {
		/**
		 * Only AdvertiseID is flagged as the key (the fourth argument is true) and it uses
		 * primitive long, so a row always carries an id, while every other column is a nullable
		 * object type.
		 */
		public final static ColumnProperty AdvertiseID = new ColumnProperty(0, long.class, "AdvertiseID", true, "ADVERTISE_ID");
		public final static ColumnProperty Duration = new ColumnProperty(1, Integer.class, "Duration", false, "DURATION");
		public final static ColumnProperty UrlPortrait = new ColumnProperty(2, String.class, "UrlPortrait", false, "URL_PORTRAIT");
		public final static ColumnProperty UrlLandscape = new ColumnProperty(3, String.class, "UrlLandscape", false, "URL_LANDSCAPE");
		public final static ColumnProperty Type = new ColumnProperty(4, String.class, "Type", false, "TYPE");
		public final static ColumnProperty Url = new ColumnProperty(5, String.class, "Url", false, "URL");
		public final static ColumnProperty BodyXhtml = new ColumnProperty(6, String.class, "BodyXhtml", false, "BODY_XHTML");
		public final static ColumnProperty BodyXhtmlPortrait = new ColumnProperty(7, String.class, "BodyXhtmlPortrait", false, "BODY_XHTML_PORTRAIT");
		public final static ColumnProperty TrackerUrl = new ColumnProperty(8, String.class, "TrackerUrl", false, "TRACKER_URL");
		public final static ColumnProperty TrackingUrl = new ColumnProperty(9, String.class, "TrackingUrl", false, "TRACKING_URL");
		public final static ColumnProperty CampaignName = new ColumnProperty(10, String.class, "CampaignName", false, "CAMPAIGN_NAME");
		public final static ColumnProperty BackgroundColor = new ColumnProperty(11, String.class, "BackgroundColor", false, "BACKGROUND_COLOR");
		public final static ColumnProperty UrlPortraitClickThrough = new ColumnProperty(12, String.class, "UrlPortraitClickThrough", false, "URL_PORTRAIT_CLICK_THROUGH");
	}


	public AdvertiseDao(DaoConfig config) {
		super(config);
	}

	@Override
	public Long getKey(Object o) {
		AdvertiseRecord entity = (AdvertiseRecord) o;
		// Returns null when there is no entity, otherwise the primitive id boxed as a Long, so a
		// record that was never saved still reports its default id rather than null.
		return entity != null ? entity.advertiseId : null;
	}

    @Override
	public void bindValues(SQLiteStatement stmt, Object o) {
		AdvertiseRecord entity = (AdvertiseRecord) o;
		// Clearing first sets every parameter back to NULL, so a null field that is skipped below
		// is stored as SQL NULL instead of keeping a value bound for the previous entity.
		stmt.clearBindings();
		// The key is bound without a null check because advertiseId is primitive; parameter 1
		// matches ordinal 0.
		stmt.bindLong(1, entity.advertiseId);
 
		Integer duration = entity.duration;
		// Each optional field follows the same pattern: bind only when non-null and leave the
		// cleared NULL otherwise, for example a null duration leaves parameter 2 empty.
		if (duration != null) {
			stmt.bindLong(2, duration);
		}
 
		String urlPortrait = entity.urlPortrait;
		if (urlPortrait != null) {
			stmt.bindString(3, urlPortrait);
		}
 
		String urlLandscape = entity.urlLandscape;
		if (urlLandscape != null) {
			stmt.bindString(4, urlLandscape);
		}
 
		String type = entity.type;
		if (type != null) {
			stmt.bindString(5, type);
		}
 
		String url = entity.url;
		if (url != null) {
			stmt.bindString(6, url);
		}
 
		String bodyXhtml = entity.bodyXhtml;
		if (bodyXhtml != null) {
			stmt.bindString(7, bodyXhtml);
		}
 
		String bodyXhtmlPortrait = entity.bodyXhtmlPortrait;
		if (bodyXhtmlPortrait != null) {
			stmt.bindString(8, bodyXhtmlPortrait);
		}
 
		String trackerUrl = entity.trackerUrl;
		if (trackerUrl != null) {
			stmt.bindString(9, trackerUrl);
		}
 
		String trackingUrl = entity.trackingUrl;
		if (trackingUrl != null) {
			stmt.bindString(10, trackingUrl);
		}
 
		String campaignName = entity.campaignName;
		if (campaignName != null) {
			stmt.bindString(11, campaignName);
		}
 
		String backgroundColor = entity.backgroundColor;
		if (backgroundColor != null) {
			stmt.bindString(12, backgroundColor);
		}
 
		String urlPortraitClickThrough = entity.urlPortraitClickThrough;
		if (urlPortraitClickThrough != null) {
			stmt.bindString(13, urlPortraitClickThrough);
		}
	}

	/**
	 * Writes the id returned by the insert back into the entity, so after saving a record its
	 * advertiseId matches the stored row.
	 */
	@Override
	public Long updateKeyAfterInsert(long key, Object o) {
		((AdvertiseRecord) o).advertiseId = key;
		return key;
	}
	
	@Override
	public Long readKey(Cursor cursor) {
		// Reads the key straight from column 0 with no null check, which follows from the key
		// column being primitive.
		return cursor.getLong(0);
	}    

	@Override
	public Object readEntity(Cursor cursor) {
		// The object built here is then filled field by field from the cursor, so every field ends
		// up with the row's value whatever the constructor set.
		AdvertiseRecord entity = new AdvertiseRecord(0);
		entity.advertiseId = cursor.getLong(0);
		// A NULL duration becomes null rather than getInt's 0, keeping "no value" apart from a
		// real zero.
		entity.duration = cursor.isNull(1) ? null : cursor.getInt(1);
		entity.urlPortrait = cursor.isNull(2) ? null : cursor.getString(2);
		entity.urlLandscape = cursor.isNull(3) ? null : cursor.getString(3);
		entity.type = cursor.isNull(4) ? null : cursor.getString(4);
		entity.url = cursor.isNull(5) ? null : cursor.getString(5);
		entity.bodyXhtml = cursor.isNull(6) ? null : cursor.getString(6);
		entity.bodyXhtmlPortrait = cursor.isNull(7) ? null : cursor.getString(7);
		entity.trackerUrl = cursor.isNull(8) ? null : cursor.getString(8);
		entity.trackingUrl = cursor.isNull(9) ? null : cursor.getString(9);
		entity.campaignName = cursor.isNull(10) ? null : cursor.getString(10);
		entity.backgroundColor = cursor.isNull(11) ? null : cursor.getString(11);
		entity.urlPortraitClickThrough = cursor.isNull(12) ? null : cursor.getString(12);
		return entity;
	}
}
