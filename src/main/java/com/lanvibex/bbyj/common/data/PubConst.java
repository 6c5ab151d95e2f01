/*
 * Holds string keys and int codes shared across the app; several serve as SharedPreferences keys
 * for DataModule and SharedUtil. Changing one of those values leaves data saved under the old key
 * unreachable.
 */
package com.lanvibex.bbyj.common.data;

/**
 * Every member is a static final compile-time constant, so Java inlines the values into callers,
 * and a change needs those callers recompiled.
 */
public class PubConst {
	/**格式后缀*/
	public static final String DICT_FILE_EXT = "dic";//字典
	public static final String DICT_HOSPITAL = "hospitals";//医院 
	public static final String DICT_DEPARTMENT = "departments";//科室
	public static final String DICT_MEDICALS = "medicals";//药物
	public static final String DICT_FOOD = "foods";//食物
	public static final String DICT_ILLNESSS = "illnesss";//并发症
	public static final String DICT_DISTRICTS = "districts"; //行政区
	public static final String DICT_GLUCOMETERS = "glucometers";//血糖仪
	public static final String DICT_LEVELS = "levels";//血压等级
	
	public static final String HOME_DATA = "home_data";//首页数据
	public static final String VIDEO_DATA = "video_data";//视频数据
	public static final String MAP = "map";//地图数据
	public static final String HEADIMAGE = "headimage";//用户头像数据
	public static final String BANNERS = "banners";//首页 广告
	public static final String RECOMMENDURL = "recommendurl";//首页 推荐
	/**
	 * Key for the AppInfoBean that saveAppInfo stores; serialize also writes the companion key
	 * "aboutjson".
	 */
	public static final String ABOUT = "about";//关于
	/**
	 * Key for the MyOptionsBean that isClicksShow and isAvatarShow read; with nothing stored, both
	 * return true.
	 */
	public static final String OPTIONS = "options";//start接口返回字段处理
	public static final String DATA_DATA = "data_data";//查询预览数据
	public static final String DATA_LIE = "data_lie";//查询预览表头
	public static final String GUIJI = "guiji";//轨迹
	public static final String DEVICE = "device";//设备
	
	public static final String RANK_HIGH_DATA = "rank_high_data";//高血压排名
	public static final String RANK_LOW_DATA = "rank_low_data";//低血压排名
	public static final String RANK_HIGH_DATA_TOP = "rank_high_data_top";//高血压前3名 
	public static final String RANK_HIGH_DATA_SELF = "rank_high_data_self";//高血压自己的排名 
	public static final String RANK_LOW_DATA_SELF = "rank_low_data_self";//低血压自己的排名
	
	public static final String PROVICElIST = "provicelist";
	public static final String PROVICENAMElIST = "provicenamelist";
	public static final String CITYlIST = "citylist";
	public static final String CITYNAMElIST = "citynamelist";
	public static final String AREAALLlIST = "areaalllist";//省市区
	
	/**存放键值**/
	public static final String KEY_DICSN = "dicsn";//词典版本号
	
	/**输入键值**/
	public static final String INPUT_LOGIN_USERNAME = "username";
	public static final String INPUT_LOGIN_PASSWORD = "password";

	/**人物键值**/
	public static final String KEY_PATIENT_ID = "patientId";
	
	/**operate键值**/
	public static final String KEY_LOGINED_STATUS = "loginStatus";
	
	/**持久化键值**/
	public static final String KEY_LOGINED_USERID = "session_userid";
	public static final String KEY_MOBILE = "mobile"; //登录手机号　
	public static final String KEY_USER_PROVINCEID = "provinceId"; //用户省份编号   省份的序号
	public static final String KEY_USER_PROVINCENAME = "provinceName"; //用户省份名称
	
	
	public static final String DATA = "data";
    public static final String QUICKASK_WINDOW_TIME = "quickask_window_time";
	
	
	public static final String TYPE = "type";
	public static final String UPDATESUGAR = "updatesugar";
	
	//保存地址
	public static final String ADDRESS = "address";
	/**
	 * Latitude and longitude are kept as text under these keys and parsed back with
	 * Double.valueOf.
	 */
	public static final String LATITUDE = "latitude";
	public static final String LONGTITUDE = "longtitude";
	
	//个人信息
	public static final String LOGINED_USER = "logined_user";
	
	/**
	 * Key under which saveInitExternalStorageDirectory stores the directory path string.
	 */
	public static final String INITEXTERNALSTORAGE = "initexternalstorage";
	/**
	 * Same text as the "msgpush" literal in DataModule's push setting, so both name one stored
	 * flag.
	 */
	public static final String MSGPUSH = "msgpush";
	
    //WIFI
    public static final String WIFI_NAME = "wifi_name";
    public static final String WIFI_PASSWORD = "wifi_password";
    public static final String KEY_ISSTARTED = "isstarted";
    /**
     * Same text as the "uuid" literal used by saveUuid and getUuid.
     */
    public static final String KEY_UUID = "uuid";
    
    
    /**
     * Key for the language setting, an int read with default 0.
     */
    public static final String LANGUAGE = "language";
    public static final String GPS = "GPS";
	public static final String COUNTRY = "country";


    /**夜间模式*/
    public static final String NIGHT_MODE = "night_mode";

    /**字体大小*/
    public static final String FONT_SIZE = "font_size";

    /**字体大小：普通*/
    public static final int FONT_SIZE_NORMAL = 0;

    /**字体大小：大*/
    public static final int FONT_SIZE_LARGE = 1;
}
