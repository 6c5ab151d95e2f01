/*
 * Keeps static caches of advertisement entries, plus a cached user id string, that last for the
 * life of the process. Each getter checks its field and, while the field is null, calls getAdBean
 * with a fixed id. getAdBean returns the first bean in getAdList whose getAdvposId matches that
 * id. getAdList fetches again from DataModule whenever its cached list is null or empty, so
 * lookups keep retrying until data arrives. Setters overwrite an entry directly, and passing null
 * makes the next getter search again.
 */
package com.lanvibex.bbyj.common;

import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.pub.bean.AdBean;

import java.util.List;

public class ADCommon {
    /**
     * Source list for every ad lookup; it is read through getAdList rather than directly, so a
     * null or empty list is fetched again first.
     */
    private static List<AdBean> adList;

    /**
     * One cached entry per ad position; each stays null until its getter finds a matching bean or
     * its setter assigns one, and a null field means the lookup runs again on the next get.
     */
    private static AdBean homeTuiAd, homeVideoAd, splashAd, mineLikeAd, frindLikeAd, bookLikeAd, moneyLikeAd, videoCoinAd, signDoubleAd, signActiveAd,
            signHotAd, signLikeAd, panDoubleAd, panBottomAd, panLikeAd, guessBottomAd, guessWrongLikeAd, guessWrongAd, guessRightDoubleAd, guessRightLikeAd,
            homeBottomAd,
            guaVideoAd, guaLikeAd, moneyVideoAd, newPersonVideoAd, timeVideoAd, yaoVideoAd, phoneVideoAd, redLikeAd, redVideoAd, gualikeAd,
            tongAd, tongLikeAd,tongGdtAd;

    /**
     * Cached user id as text; "0" and empty are treated like null and trigger a fresh read.
     */
    private static String uuid;

    /**
     * Returns the cached id unless it is null, empty or "0", in which case it is rebuilt from
     * DataModule's user id; if that id is 0, the cache stays "0" and every later call reads
     * DataModule again.
     */
    public static String getUuid() {
        if(uuid == null || uuid.length() == 0 || uuid.equals("0")){
            // Concatenating with "" turns the user id, an int, into text.
            uuid = DataModule.getInstance().getUserId()+"";
        }
        return uuid;
    }

    /**
     * Overrides the cached id; passing null, "" or "0" makes the next getUuid rebuild it from
     * DataModule.
     */
    public static void setUuid(String uuid) {
        ADCommon.uuid = uuid;
    }

    /**
     * Same lazy pattern as every getter below: position id 26 is looked up only while tongAd is
     * null, so a missing ad returns null now and is searched for again on the next call.
     */
    public static AdBean getTongAd(){
        if(tongAd == null){
            tongAd = getAdBean(26);
        }
        return tongAd;
    }

    /**
     * Replaces the cached entry without checking its position id; the getter returns whatever was
     * set here until it is set again.
     */
    public static void setTongAd(AdBean ad){
        tongAd = ad;
    }

    public static AdBean getTongLikeAd(){
        if(tongLikeAd == null){
            tongLikeAd = getAdBean(27);
        }
        return tongLikeAd;
    }

    public static void setTongLikeAd(AdBean ad){
        tongLikeAd = ad;
    }

    /**
     * Position ids do not follow field order: this getter uses 1, getSignHotAd uses 28, and
     * getGuessRightDoubleAd uses 6 while getGuessRightLikeAd uses 7, so check the literal before
     * reusing or changing one.
     */
    public static AdBean getSignDoubleAd(){
        if(signDoubleAd == null){
            signDoubleAd = getAdBean(1);
        }
        return signDoubleAd;
    }

    public static void setSignDoubleAd(AdBean ad){
        signDoubleAd = ad;
    }

    public static AdBean getSignLikeAd(){
        if(signLikeAd == null){
            signLikeAd = getAdBean(2);
        }
        return signLikeAd;
    }

    public static void setSignLikeAd(AdBean ad){
        signLikeAd = ad;
    }

    public static AdBean getSignHotAd(){
        if(signHotAd == null){
            signHotAd = getAdBean(28);
        }
        return signHotAd;
    }

    public static void setSignHotAd(AdBean ad){
        signHotAd = ad;
    }

    public static AdBean getSignActiveAd(){
        if(signActiveAd == null){
            signActiveAd = getAdBean(29);
        }
        return signActiveAd;
    }

    public static void setSignActiveAd(AdBean ad){
        signActiveAd = ad;
    }

    public static AdBean getPanDoubleAd(){
        if(panDoubleAd == null){
            panDoubleAd = getAdBean(3);
        }
        return panDoubleAd;
    }

    public static void setPanDoubleAd(AdBean ad){
        panDoubleAd = ad;
    }

    public static AdBean getPanLikeAd(){
        if(panLikeAd == null){
            panLikeAd = getAdBean(4);
        }
        return panLikeAd;
    }

    public static void setPanLikeAd(AdBean ad){
        panLikeAd = ad;
    }

    public static AdBean getPanBottomAd(){
        if(panBottomAd == null){
            panBottomAd = getAdBean(5);
        }
        return panBottomAd;
    }

    public static void setPanBottomAd(AdBean ad){
        panBottomAd = ad;
    }

    public static AdBean getGuessRightLikeAd(){
        if(guessRightLikeAd == null){
            guessRightLikeAd = getAdBean(7);
        }
        return guessRightLikeAd;
    }

    public static void setGuessRightLikeAd(AdBean ad){
        guessRightLikeAd = ad;
    }

    public static AdBean getGuessRightDoubleAd(){
        if(guessRightDoubleAd == null){
            guessRightDoubleAd = getAdBean(6);
        }
        return guessRightDoubleAd;
    }

    public static void setGuessRightDoubleAd(AdBean ad){
        guessRightDoubleAd = ad;
    }

    public static AdBean getGuessWrongAd(){
        if(guessWrongAd == null){
            guessWrongAd = getAdBean(8);
        }
        return guessWrongAd;
    }

    public static void setGuessWrongAd(AdBean ad){
        guessWrongAd = ad;
    }

    public static AdBean getGuessWrongLikeAd(){
        if(guessWrongLikeAd == null){
            guessWrongLikeAd = getAdBean(9);
        }
        return guessWrongLikeAd;
    }

    public static void setGuessWrongLikeAd(AdBean ad){
        guessWrongLikeAd = ad;
    }

    public static AdBean getGuessBottomAd(){
        if(guessBottomAd == null){
            guessBottomAd = getAdBean(10);
        }
        return guessBottomAd;
    }

    public static void setGuessBottomAd(AdBean ad){
        guessBottomAd = ad;
    }

    public static AdBean getVideoCoinAd(){
        if(videoCoinAd == null){
            videoCoinAd = getAdBean(11);
        }
        return videoCoinAd;
    }

    public static void setVideoCoinAd(AdBean ad){
        videoCoinAd = ad;
    }

    public static AdBean getBookLikeAd(){
        if(bookLikeAd == null){
            bookLikeAd = getAdBean(12);
        }
        return bookLikeAd;
    }

    public static void setBookLikeAd(AdBean ad){
        bookLikeAd = ad;
    }

    public static AdBean getMoneyLikeAd(){
        if(moneyLikeAd == null){
            moneyLikeAd = getAdBean(13);
        }
        return moneyLikeAd;
    }

    public static void setMoneyLikeAd(AdBean ad){
        moneyLikeAd = ad;
    }

    public static AdBean getFrindLikeAd(){
        if(frindLikeAd == null){
            frindLikeAd = getAdBean(14);
        }
        return frindLikeAd;
    }

    public static void setFrindLikeAd(AdBean ad){
        frindLikeAd = ad;
    }

    public static AdBean getMineLikeAd(){
        if(mineLikeAd == null){
            mineLikeAd = getAdBean(15);
        }
        return mineLikeAd;
    }

    public static void setMineLikeAd(AdBean ad){
        mineLikeAd = ad;
    }

    public static AdBean getSplashAd(){
        if(splashAd == null){
            splashAd = getAdBean(16);
        }
        return splashAd;
    }

    public static void setSplashAd(AdBean ad){
        splashAd = ad;
    }

    public static AdBean getHomeTuiAd(){
        if(homeTuiAd == null){
            homeTuiAd = getAdBean(17);
        }
        return homeTuiAd;
    }

    public static void setHomeTuiAd(AdBean ad){
        homeTuiAd = ad;
    }

    public static AdBean getHomeVideoAd(){
        if(homeVideoAd == null){
            homeVideoAd = getAdBean(18);
        }
        return homeVideoAd;
    }

    public static void setHomeVideoAd(AdBean ad){
        homeVideoAd = ad;
    }

    /**
     * Fetches from the static DataModule.getAdList whenever the cached list is null or has no
     * elements, so an empty result is not kept and causes a new fetch on each call; a null result
     * is returned as it is.
     */
    public static List<AdBean> getAdList() {
        if(adList == null || adList.size() <= 0){
            adList = DataModule.getAdList();
        }
        return adList;
    }

    public static AdBean getHomeBottomAd(){
        if(homeBottomAd == null){
            homeBottomAd = getAdBean(30);
        }
        return homeBottomAd;
    }

    public static void setHomeBottomAd(AdBean ad){
        homeBottomAd = ad;
    }

    /**
     * Replaces only the list; per-position fields that already hold a bean keep it, so each
     * affected field must also be reset through its setter, for example setSplashAd(null), to pick
     * up new data.
     */
    public static void setAdList(List<AdBean> adList) {
        ADCommon.adList = adList;
    }

    public static AdBean getGuaVideoAd(){
        if(guaVideoAd == null){
            guaVideoAd = getAdBean(31);
        }
        return guaVideoAd;
    }

    public static void setGuaVideoAd(AdBean ad){
        guaVideoAd = ad;
    }

    public static AdBean getGuaLikeAd(){
        if(guaLikeAd == null){
            guaLikeAd = getAdBean(32);
        }
        return guaLikeAd;
    }

    public static void setGuaLikeAd(AdBean ad){
        guaLikeAd = ad;
    }

    public static AdBean getMoneyVideoAd(){
        if(moneyVideoAd == null){
            moneyVideoAd = getAdBean(33);
        }
        return moneyVideoAd;
    }

    public static void setMoneyVideoAd(AdBean ad){
        moneyVideoAd = ad;
    }

    public static AdBean getNewPersonVideoAd(){
        if(newPersonVideoAd == null){
            newPersonVideoAd = getAdBean(34);
        }
        return newPersonVideoAd;
    }

    public static void setNewPersonVideoAd(AdBean ad){
        newPersonVideoAd = ad;
    }

    public static AdBean getTimeVideoAd(){
        if(timeVideoAd == null){
            timeVideoAd = getAdBean(35);
        }
        return timeVideoAd;
    }

    public static void setTimeVideoAd(AdBean ad){
        timeVideoAd = ad;
    }

    public static AdBean getYaoVideoAd(){
        if(yaoVideoAd == null){
            yaoVideoAd = getAdBean(36);
        }
        return yaoVideoAd;
    }

    public static void setYaoVideoAd(AdBean ad){
        yaoVideoAd = ad;
    }

    public static AdBean getPhoneVideoAd(){
        if(phoneVideoAd == null){
            phoneVideoAd = getAdBean(37);
        }
        return phoneVideoAd;
    }

    public static void setPhoneVideoAd(AdBean ad){
        phoneVideoAd = ad;
    }

    public static AdBean getRedLikeAd(){
        if(redLikeAd == null){
            redLikeAd = getAdBean(38);
        }
        return redLikeAd;
    }

    public static void setRedLikeAd(AdBean ad){
        redLikeAd = ad;
    }

    public static AdBean getRedVideoAd(){
        if(redVideoAd == null){
            redVideoAd = getAdBean(39);
        }
        return redVideoAd;
    }

    public static void setRedVideoAd(AdBean ad){
        redVideoAd = ad;
    }

    public static AdBean getGualikeAd(){
        if(gualikeAd == null){
            gualikeAd = getAdBean(40);
        }
        return gualikeAd;
    }

    public static void setGualikeAd(AdBean ad){
        gualikeAd = ad;
    }

    /**
     * Position 41 is the highest id used here; ids 19 to 25 are not requested by any getter in
     * this class.
     */
    public static AdBean getTongGdtAd(){
        if(tongGdtAd == null){
            tongGdtAd = getAdBean(41);
        }
        return tongGdtAd;
    }

    public static void setTongGdtAd(AdBean ad){
        tongGdtAd = ad;
    }

    /**
     * Linear search that returns the first bean whose getAdvposId equals id, so when position ids
     * repeat, the earliest list entry wins; with beans for ids 16, 5, 16 in that order,
     * getAdBean(16) returns the first one.
     */
    public static AdBean getAdBean(int id){
        List<AdBean> adList = getAdList();
        // A null or empty list, even after the fetch in getAdList, skips the loop and falls
        // through to null.
        if(adList != null && adList.size() > 0){
            for(int i = 0;i < adList.size();i ++){
                AdBean bean = adList.get(i);
                if(bean.getAdvposId() == id){
                    return bean;
                }
            }
        }
        // Null means no bean has this position id, so the caller's cached field stays null.
        return null;
    }

}
