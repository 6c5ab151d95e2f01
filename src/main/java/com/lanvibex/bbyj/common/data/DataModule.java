/*
 * Keeps the app's persisted user settings, login record and per-user lists in the single
 * preference file behind SharedUtil, reached through a lazily created singleton and static
 * helpers. Simple values are stored as int, long, boolean or string keys. The logged-in UserBean
 * is stored as an encoded Java-serialized string. Collections, likes, comment likes, history, ads
 * and ad display counts are stored as Gson JSON strings that are fully re-read, changed and
 * rewritten on each call. Tencent login keys end in the current user id, so logout must clear them
 * before the user record.
 */
package com.lanvibex.bbyj.common.data;

import com.lanvibex.bbyj.base.MyApplication;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.AppInfoBean;
import com.lanvibex.bbyj.module.pub.bean.MyOptionsBean;
import com.lanvibex.bbyj.module.pub.bean.NewsItemBean;
import com.lanvibex.bbyj.module.pub.bean.UserBean;
import com.lanvibex.library_base.viewmodel.AdDisplayBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataModule {

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile DataModule instance;

    /**
     * Static and not persisted: it lives only while the process runs and is shared by every
     * caller.
     */
    public static NewsItemBean jumpNewsItemBean;

    /**
     * Plain in-memory HashMaps, not synchronized and not saved, so their contents are lost when
     * the process ends.
     */
    public HashMap<String, Object> registerInfoMap = new HashMap<>();
    public HashMap<String, Object> activityMap = new HashMap<>();

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static DataModule getInstance() {
        if (instance == null) {
            synchronized (DataModule.class) {
                if (instance == null) {
                    instance = new DataModule();
                }
            }
        }
        return instance;
    }

    public void saveUserId(int userId) {
        SharedUtil.setInt("userId", userId);
    }

    public int getUserId() {
        return SharedUtil.getInt("userId", 0);
    }

    public void saveUserFlag(int newUser) {
        SharedUtil.setInt("userFlag", newUser);
    }

    public int getUserFlag() {
        // Defaults to 1 when nothing was saved, unlike most int getters here, which default to 0.
        return SharedUtil.getInt("userFlag", 1);
    }

    public void saveScratch(int scratch) {
        SharedUtil.setInt("saveScratch", scratch);
    }

    public int getScratch() {
        return SharedUtil.getInt("saveScratch", 0);
    }


    public void saveWallTime() {
        // Stores milliseconds since the epoch; getWallTime returns 0 until this has been called
        // once.
        SharedUtil.setLong("wallTime", System.currentTimeMillis());
    }

    public long getWallTime() {
        return SharedUtil.getLong("wallTime", 0);
    }

    public void saveUserFlagCoin(int coins) {
        SharedUtil.setInt("newUserGetCoin", coins);
    }

    public int getUserFlagCoin() {
        return SharedUtil.getInt("newUserGetCoin", 0);
    }


    public void saveUserType(int type) {
        SharedUtil.setInt("usertype", type);
    }


    public int getUserType() {
        return SharedUtil.getInt("usertype", 0);
    }

    public void saveMoney(int money) {
        SharedUtil.setInt("money", money);
    }


    public int getMoney() {
        return SharedUtil.getInt("money", 0);
    }

    /**
     * Writes the key "isfirst", which saveOne also writes, so getFirst and getOne always return
     * the same value.
     */
    public void saveFirst(int first) {
        SharedUtil.setInt("isfirst", first);
    }


    public int getFirst() {
        return SharedUtil.getInt("isfirst", 0);
    }

    /**
     * The key "savePhont" is the one getPhone reads back.
     */
    public void savePhont(int phont) {
        SharedUtil.setInt("savePhont", phont);
    }


    public int getPhone() {
        return SharedUtil.getInt("savePhont", 0);
    }

    public void savePhontkind(int phontkind) {
        SharedUtil.setInt("savePhontkind", phontkind);
    }


    public int getPhonekind() {
        return SharedUtil.getInt("savePhontkind", 0);
    }

    /**
     * Same key as saveFirst, so the two pairs of methods are interchangeable.
     */
    public void saveOne(int first) {
        SharedUtil.setInt("isfirst", first);
    }


    public int getOne() {
        return SharedUtil.getInt("isfirst", 0);
    }

    /**
     * 保存用户对象至SharedPreferences
     */
    public void saveLoginedUserInfo(UserBean userInfo) {
        if (userInfo == null) {
            return;
        }
        try {
            // Stores the encoded object under LOGINED_USER and a Gson JSON copy under
            // "logined_userjson".
            SharedUtil.serialize(userInfo, PubConst.LOGINED_USER);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得登录的用户对象
     */
    public UserBean getLoginedUserInfo() {
        try {
            // Decodes the stored string afresh on every call, so each helper built on it pays a
            // full decode. Returns null when nothing is saved or decoding throws.
            return (UserBean) SharedUtil.deSerialize(PubConst.LOGINED_USER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveUuid(String uuid) {
        SharedUtil.setString("uuid", uuid);
    }

    public String getUuid() {
        // Returns an empty string when no uuid was saved.
        return SharedUtil.getString("uuid", "");
    }

    /**
     * 缓存查询数据
     */
    public void saveLData(Object data, String name) {
        // A null argument leaves any previously cached value under that name in place.
        if (data == null) {
            return;
        }
        try {
            // The data must be Serializable; otherwise ObjectOutputStream throws
            // NotSerializableException, an IOException, which is caught here and only printed.
            SharedUtil.serialize(data, name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存查询数据
     */
    public Object getData(String name) {
        // Returns null when the name is missing or cannot be decoded; the caller casts the result.
        return SharedUtil.getSerializeObject(name);
    }

    /**
     * 获取当前登录的userid，未登录时返回0
     */
    public int getLoginedUserId() {
        UserBean userInfo = getLoginedUserInfo();
        // 0 doubles as "not logged in" and also becomes the suffix of the Tencent keys when no
        // user is stored.
        return userInfo != null ? userInfo.getId() : 0;
    }

    /**
     * 保存语言设置
     */
    public void setLanguage(int type){
        SharedUtil.setInt(PubConst.LANGUAGE, type);
    }

    /**
     * 获取语言设置
     */
    public int getLanguage(){
        return  SharedUtil.getInt(PubConst.LANGUAGE, 0);
    }

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        return getLoginedUserInfo() != null;
    }

    /**
     * 获取手机号码
     */
    public String getMobile() {
        UserBean userInfo = getLoginedUserInfo();
        return userInfo != null ? userInfo.getMobile() : "";
    }

    /**
     * 获得当前token
     */
    public String getToken() {
        UserBean userInfo = getLoginedUserInfo();
        return userInfo != null ? userInfo.getToken() : "";
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Order matters: the Tencent keys are built from getLoginedUserId, which drops to 0 once
        // the user record is gone. For user 42, clearing first removes "tencent_openId42";
        // reversing the two calls would target "tencent_openId0" instead.
        removeTencentQuickLoginInfo();
        removeLoginedUserInfo();
    }

    public void removeLoginedUserInfo() {
        SharedUtil.removeData(PubConst.LOGINED_USER);
    }

    /**
     * 删除腾讯快捷登陆的信息
     */
    public void removeTencentQuickLoginInfo() {
        // Each call decodes the user record again to build the suffix.
        SharedUtil.removeData("tencent_openId" + getLoginedUserId());
        SharedUtil.removeData("tencent_expires" + getLoginedUserId());
        SharedUtil.removeData("tencent_access_token" + getLoginedUserId());
    }

    /**
     * 获取登陆用户图像
     */
    public String getUserHeadImage() {
        UserBean userInfo = getLoginedUserInfo();
        return userInfo != null ? userInfo.getAvatar_url() : "";
    }

    /**
     * 获得腾讯登录后的openId
     */
    public String getTencentOpenId() {
        return SharedUtil.getString("tencent_openId" + getLoginedUserId(), "");
    }

    /**
     * 保存SD卡根目录
     *
     * @param directory
     */
    public void saveInitExternalStorageDirectory(String directory) {
        SharedUtil.setString(PubConst.INITEXTERNALSTORAGE, directory);
    }

    /**
     * 推送消息是否可用
     * @param msgPushFlag
     */
    public void setMessagePushState(boolean msgPushFlag){
        // The literal "msgpush" is the same text as PubConst.MSGPUSH.
        SharedUtil.setBoolean("msgpush", msgPushFlag);
    }

    /**
     * 推送消息是否可用
     */
    public boolean isMsgPushEnable(){
        // Push is treated as enabled until it is explicitly turned off.
        return SharedUtil.getBoolean("msgpush",true);
    }

    /**
     * 地址
     */
    public void saveLocation(String address, double latitude, double longtitude) {
        // Coordinates are stored as text through String.valueOf. Example: 31.5 becomes "31.5", and
        // getLatitude parses it back to 31.5.
        SharedUtil.setString(PubConst.ADDRESS, address);
        SharedUtil.setString(PubConst.LATITUDE, String.valueOf(latitude));
        SharedUtil.setString(PubConst.LONGTITUDE, String.valueOf(longtitude));
    }

    public String getAddress() {
        return SharedUtil.getString(PubConst.ADDRESS, "");
    }

    public double getLatitude() {
        // The default "0" gives 0.0 when nothing is saved; stored text that is not a number makes
        // Double.valueOf throw NumberFormatException.
        return Double.valueOf(SharedUtil.getString(PubConst.LATITUDE, "0"));
    }

    public double getLongtitude() {
        return Double.valueOf(SharedUtil.getString(PubConst.LONGTITUDE, "0"));
    }


    /**
     * 得腾讯登录后的Tencent超期时间戳
     */
    public long getTencentExpires() {
        // Read with the same user-id suffix that removeTencentQuickLoginInfo clears.
        return SharedUtil.getLong("tencent_expires" + getLoginedUserId(), 0);
    }

    /**
     * 获得腾讯登录后的Tencent access token tag
     */
    public String getTencentAccessToken() {
        return SharedUtil.getString("tencent_access_token" + getLoginedUserId(), "");
    }

    public static String getDictFilePath() {
        return MyApplication.getInstance().getFilesDir().toString();
    }

    /**
     * saveSerializeObject drops IOExceptions silently, so a failed write leaves getAppinfo
     * returning the older value or null.
     */
    public static void saveAppInfo(AppInfoBean info) {
        SharedUtil.saveSerializeObject(PubConst.ABOUT, info);
    }

    public static AppInfoBean getAppinfo() {
        return (AppInfoBean) SharedUtil.getSerializeObject(PubConst.ABOUT);
    }

    public static void saveOptionsInfo(MyOptionsBean info) {
        SharedUtil.saveSerializeObject(PubConst.OPTIONS, info);
    }

    public static MyOptionsBean getOptionsinfo() {
        return (MyOptionsBean) SharedUtil.getSerializeObject(PubConst.OPTIONS);
    }

    /**
     * Shows clicks when no options are stored or they cannot be decoded.
     */
    public static boolean isClicksShow() {
        MyOptionsBean info = getOptionsinfo();
        if (info == null) {
            return true;
        }
        return info.isClicks_show();
    }

    /**
     * Same fallback as isClicksShow: true without stored options.
     */
    public static boolean isAvatarShow() {
        MyOptionsBean info = getOptionsinfo();
        if (info == null) {
            return true;
        }
        return info.isAvator_show();
    }

    public static void setWxMode(boolean isWxmode) {
        SharedUtil.setBoolean("WxMode", isWxmode);
    }

    public static boolean isWXMode() {
        return SharedUtil.getBoolean("WxMode", false);
    }

    /**
     * 夜间模式
     *
     */
    public static void setNightMode(boolean isNightMode) {
        SharedUtil.setBoolean(PubConst.NIGHT_MODE, isNightMode);
    }

    public static boolean isNightMode() {
        return SharedUtil.getBoolean(PubConst.NIGHT_MODE, false);
    }

    public static void setNullMode(boolean isNullMode) {
        SharedUtil.setBoolean("isNullMode", isNullMode);
    }

    public static boolean isNullMode() {
        return SharedUtil.getBoolean("isNullMode", false);
    }

    /**
     * 字体大小
     *
     * @param fontSize
     */
    public static void setFontSize(int fontSize) {
        SharedUtil.setInt(PubConst.FONT_SIZE, fontSize);
    }

    public static int getFontSize() {
        // Falls back to FONT_SIZE_NORMAL (0) when no size was chosen.
        return SharedUtil.getInt(PubConst.FONT_SIZE, PubConst.FONT_SIZE_NORMAL);
    }

    /**
     * 添加收藏，已收藏时取消收藏并返回false
     *
     * @param newsBean
     */
    public static boolean addCollect(NewsItemBean newsBean) {
        // Toggles a collect by id in the "mycollect" JSON list. It returns true when the item was
        // added and false when an existing entry was removed.
        String jsonStr = SharedUtil.getString("mycollect", "");
        List<NewsItemBean> collectList = null;
        if (jsonStr.length() > 0) {
            // The TypeToken makes Gson build NewsItemBean elements rather than generic maps.
            collectList = new Gson().fromJson(jsonStr, new TypeToken<List<NewsItemBean>>() {
            }.getType());
        }
        if (collectList != null && collectList.size() > 0) {
            for (int i = 0; i < collectList.size(); i++) {
                // The first matching id is removed and the list saved immediately; the loop stops
                // there.
                if (collectList.get(i).getId() == newsBean.getId()) {
                    collectList.remove(i);
                    SharedUtil.setString("mycollect", new Gson().toJson(collectList));
                    return false;
                }
            }
            // New collects go to the front, so the list reads newest first. Example: [A,B] plus C
            // gives [C,A,B] and true; adding A again gives [C,B] and false.
            collectList.add(0, newsBean);
            SharedUtil.setString("mycollect", new Gson().toJson(collectList));
            return true;
        } else {
            // Reached when the key is missing or holds an empty list "[]".
            collectList = new ArrayList<>();
            collectList.add(newsBean);
            SharedUtil.setString("mycollect", new Gson().toJson(collectList));
            return true;
        }
    }

    public static void saveAdList(List<AdBean> adList) {
        // Replaces the whole stored ad list with this one.
        SharedUtil.setString("ad", new Gson().toJson(adList));
    }

    public static List<AdBean> getAdList() {
        String jsonStr = SharedUtil.getString("ad", "");
        List<AdBean> adBeanList = null;
        if (jsonStr.length() > 0) {
            adBeanList = new Gson().fromJson(jsonStr, new TypeToken<List<AdBean>>() {
            }.getType());
        }
        // Null when no list was ever saved.
        return adBeanList;
    }

    /**
     * 记录广告展示次数，返回总展示次数
     *
     * @param displayBean
     */
    public static int addDisplay(AdDisplayBean displayBean) {
        // Counts ad displays per position id in the "addisplay" JSON list and returns the total
        // over all positions.
        String jsonStr = SharedUtil.getString("addisplay", "");
        // The incoming bean's count is forced to 1, so it starts at one if it is appended as a new
        // position.
        displayBean.setShowtimes(1);
        List<AdDisplayBean> advpos_dateLis = null;
        if (jsonStr.length() > 0) {
            advpos_dateLis = new Gson().fromJson(jsonStr, new TypeToken<List<AdDisplayBean>>() {
            }.getType());
        }
        boolean found = false;
        if (advpos_dateLis != null && advpos_dateLis.size() > 0) {
            for (int i = 0; i < advpos_dateLis.size(); i++) {
                // There is no break, so every stored entry with this position id is incremented.
                if (advpos_dateLis.get(i).getAdvposId() == displayBean.getAdvposId()) {
                    advpos_dateLis.get(i).setShowtimes(advpos_dateLis.get(i).getShowtimes() + 1);
                    found = true;
                }
            }
            if (!found) {
                advpos_dateLis.add(displayBean);
            }

            // Sums every position, not only this one. Example: stored [{3,2},{5,1}]; adding
            // position 3 gives [{3,3},{5,1}] and returns 4; adding position 7 then appends {7,1}
            // and returns 5.
            int times = 0;
            for (int i = 0; i < advpos_dateLis.size(); i++) {
                times += advpos_dateLis.get(i).getShowtimes();
            }

            SharedUtil.setString("addisplay", new Gson().toJson(advpos_dateLis));
            return times;
        } else {
            // With no stored list, or an empty one, the bean starts a fresh list and the result is
            // 1.
            advpos_dateLis = new ArrayList<>();
            advpos_dateLis.add(displayBean);
            SharedUtil.setString("addisplay", new Gson().toJson(advpos_dateLis));
            return 1;
        }
    }

    /**
     * Null only when the key is missing; after clearDisplay it returns an empty list.
     */
    public static List<AdDisplayBean> getDisplay() {
        String jsonStr = SharedUtil.getString("addisplay", "");
        if (jsonStr.length() > 0) {
            return new Gson().fromJson(jsonStr, new TypeToken<List<AdDisplayBean>>() {
            }.getType());
        } else {
            return null;
        }
    }

    /**
     * Always leaves "[]" stored, whatever was there before.
     */
    public static void clearDisplay() {
        String jsonStr = SharedUtil.getString("addisplay", "");
        List<AdDisplayBean> advpos_dateLis = new ArrayList<>();
        if (jsonStr.length() > 0) {
            advpos_dateLis = new Gson().fromJson(jsonStr, new TypeToken<List<AdDisplayBean>>() {
            }.getType());
        }

        advpos_dateLis.clear();
        SharedUtil.setString("addisplay", new Gson().toJson(advpos_dateLis));


    }

    /**
     * Toggles an id in the "mylike" string list. New ids are appended at the end, unlike
     * addCollect; the method returns true on add and false on removal.
     */
    public static boolean addLike(String id) {
        String jsonStr = SharedUtil.getString("mylike", "");
        List<String> likesList = null;
        if (jsonStr.length() > 0) {
            likesList = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        }
        if (likesList != null && likesList.size() > 0) {
            for (int i = 0; i < likesList.size(); i++) {
                // The stored element calls equals, so a null id never matches a stored one.
                if (likesList.get(i).equals(id)) {
                    likesList.remove(i);
                    SharedUtil.setString("mylike", new Gson().toJson(likesList));
                    return false;
                }
            }
            likesList.add(id);
            SharedUtil.setString("mylike", new Gson().toJson(likesList));
            return true;
        } else {
            likesList = new ArrayList<>();
            likesList.add(id);
            SharedUtil.setString("mylike", new Gson().toJson(likesList));
            return true;
        }

    }

    /**
     * Read-only check; false when the list is missing or empty.
     */
    public static boolean isLike(String id) {
        String jsonStr = SharedUtil.getString("mylike", "");
        List<String> likesList = null;
        if (jsonStr.length() > 0) {
            likesList = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        }
        if (likesList != null && likesList.size() > 0) {
            for (int i = 0; i < likesList.size(); i++) {
                if (likesList.get(i).equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<String> getLike() {
        String jsonStr = SharedUtil.getString("mylike", "");
        if (jsonStr.length() > 0) {
            return new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Same toggle as addLike but on "myCommentlike", so an article and a comment with equal ids
     * are tracked apart.
     */
    public static boolean addCommentLike(String id) {
        String jsonStr = SharedUtil.getString("myCommentlike", "");
        List<String> likesList = null;
        if (jsonStr.length() > 0) {
            likesList = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        }
        if (likesList != null && likesList.size() > 0) {
            for (int i = 0; i < likesList.size(); i++) {
                if (likesList.get(i).equals(id)) {
                    likesList.remove(i);
                    SharedUtil.setString("myCommentlike", new Gson().toJson(likesList));
                    return false;
                }
            }
            likesList.add(id);
            SharedUtil.setString("myCommentlike", new Gson().toJson(likesList));
            return true;
        } else {
            likesList = new ArrayList<>();
            likesList.add(id);
            SharedUtil.setString("myCommentlike", new Gson().toJson(likesList));
            return true;
        }

    }

    /**
     * Checks only the comment-like list.
     */
    public static boolean isCommentLike(String id) {
        String jsonStr = SharedUtil.getString("myCommentlike", "");
        List<String> likesList = null;
        if (jsonStr.length() > 0) {
            likesList = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        }
        if (likesList != null && likesList.size() > 0) {
            for (int i = 0; i < likesList.size(); i++) {
                if (likesList.get(i).equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加浏览记录
     *
     * @param newsBean
     */
    public static boolean addHistory(NewsItemBean newsBean) {
        // Only ever adds to "myHistory". Entries are never removed or reordered, and new ones go
        // at the end, so the list runs oldest first.
        String jsonStr = SharedUtil.getString("myHistory", "");
        List<NewsItemBean> newsHistoryList = null;
        if (jsonStr.length() > 0) {
            newsHistoryList = new Gson().fromJson(jsonStr, new TypeToken<List<NewsItemBean>>() {
            }.getType());
        }
        if (newsHistoryList != null && newsHistoryList.size() > 0) {
            for (int i = 0; i < newsHistoryList.size(); i++) {
                if (newsHistoryList.get(i).getId() == newsBean.getId()) {
                    // A duplicate id returns false without rewriting the stored list.
                    return false;
                }
            }
            newsHistoryList.add(newsBean);
            SharedUtil.setString("myHistory", new Gson().toJson(newsHistoryList));
            return true;
        } else {
            newsHistoryList = new ArrayList<>();
            newsHistoryList.add(newsBean);
            SharedUtil.setString("myHistory", new Gson().toJson(newsHistoryList));
            return true;
        }

    }

}
