/*
 * Holds the fourteen column names of the Media table, plus the table name, as string constants.
 * Each value matches the mixed-case column name used in the creation query and the ContentValues
 * keys in Media$Adapter. Renaming a column means changing both places.
 */
package com.mi.schoolsme.models;

/**
 * Holds only static constants, so it is used without an instance.
 */
public final class Media$Table {
  /**
   * MEDIAPRESENTER
   */
  public static final String MEDIAPRESENTER = "MediaPresenter";

  /**
   * MEDIATYPE
   */
  public static final String MEDIATYPE = "MediaType";

  /**
   * MEDIAIMAGEURL
   */
  public static final String MEDIAIMAGEURL = "MediaImageURL";

  /**
   * GROUPLABEL
   */
  public static final String GROUPLABEL = "GroupLabel";

  /**
   * MEDIAID
   */
  public static final String MEDIAID = "MediaID";

  /**
   * MEDIADATE
   */
  public static final String MEDIADATE = "MediaDate";

  /**
   * MEDIAURL
   */
  public static final String MEDIAURL = "MediaURL";

  /**
   * MEDIADESCIPTION
   */
  public static final String MEDIADESCIPTION = "MediaDesciption";

  /**
   * DURATION
   */
  public static final String DURATION = "Duration";

  /**
   * VIMEOID
   */
  public static final String VIMEOID = "VimeoID";

  /**
   * COMMUNITYID
   */
  public static final String COMMUNITYID = "communityID";

  /**
   * COMMUNITYNAME
   */
  public static final String COMMUNITYNAME = "communityName";

  /**
   * MEDIATITLE
   */
  public static final String MEDIATITLE = "MediaTitle";

  /**
   * MEDIA_DATE_ORDER
   */
  public static final String MEDIA_DATE_ORDER = "Media_date_order";

  /**
   * TABLE_NAME
   */
  public static final String TABLE_NAME = "Media";

}
