/*
 * Central table of server base URLs, relative endpoint paths, mini-program page paths, a few
 * message strings and integer result codes. Every member is static, so any class can read them
 * without an instance. Base URLs and paths are kept apart and a caller pairs one with the other,
 * as EventLogger does with dataBaseUrl and eventErrPath. The top-level strings are public and
 * non-final, so code anywhere can reassign one at runtime and every later read sees the new value.
 * The nested Messages and ResultCodes hold final constants instead.
 */
package com.nordebex.paopao.api;

/**
 * No constructor is declared, so the default public one exists, but nothing here needs an instance
 * because every member is static.
 */
public class ApiEndpoints {

  // ---------- API base urls ----------
  public static String apiBaseUrl          = "https://api.novel.example/";
  /**
   * Each base URL ends with a slash and no API path below starts with one, so joining a base and a
   * path by plain concatenation gives exactly one separator, for example dataBaseUrl followed by
   * event/err.
   */
  public static String userBaseUrl         = "https://user.novel.example/";
  public static String dataBaseUrl         = "https://data.novel.example/";
  public static String payBaseUrl          = "https://pay.novel.example/";
  /**
   * The only base whose host lies outside the domain shared by the other bases and the document
   * URLs; it points at the WeChat API.
   */
  public static String weixinBaseUrl       = "https://api.weixin.qq.com/";
  public static String emptyUrlJ           = "";
  public static String emptyUrlK           = "";
  /**
   * Document URLs are complete addresses ending in .html rather than slash-terminated bases, so
   * appending an endpoint path to one would not form a usable URL.
   */
  public static String userAgreementUrl    = "https://res.novel.example/html/yhxy.html";
  public static String privacyPolicyUrl    = "https://res.novel.example/html/yszc.html";
  /**
   * The three pairs from here down repeat the generic agreement and privacy pair with a prefix
   * added to the file name; nothing in this class chooses between the pairs.
   */
  public static String paopaoUserAgreementUrl  = "https://res.novel.example/html/paopao-yhxy.html";
  public static String paopaoPrivacyUrl        = "https://res.novel.example/html/paopao-yszc.html";
  public static String feimaoUserAgreementUrl  = "https://res.novel.example/html/feimao-yhxy.html";
  public static String feimaoPrivacyUrl        = "https://res.novel.example/html/feimao-yszc.html";
  public static String fanfanUserAgreementUrl  = "https://res.novel.example/html/fanfan-yhxy.html";
  public static String fanfanPrivacyUrl        = "https://res.novel.example/html/fanfan-yszc.html";
  public static String emptyBaseUrl        = "";
  public static String emptyPathA          = "";

  // ---------- User / Auth endpoints ----------
  public static String userLoginPath       = "muser/login";
  /**
   * Holds the same string as userLoginPath, but the two fields are independent, so reassigning one
   * at runtime leaves the other unchanged.
   */
  public static String userLoginPathAlt    = "muser/login";
  public static String userAutoLoginPath   = "muser/autoLogin";
  public static String userLogoutPath      = "muser/logout";
  public static String userInfoPath        = "muser/info";
  public static String userGTokenPath      = "muser/getGToken";
  public static String userGuestRegPath    = "muser/guestReg";
  public static String userGuestLoginPath  = "muser/guestLogin";
  public static String userBindWechatPath  = "muser/bindWechat";
  public static String userPhoneCodePath   = "muser/phoneCode";

  // ---------- App / Config endpoints ----------
  public static String appLoadPath         = "app/load";
  public static String appBannerPath       = "app/banner";
  public static String appStoreUrlPath     = "app/getAppStoreUrl";
  public static String upgradeInfoPath     = "app/upgradeInfo";
  public static String popupConfigPath     = "popup/getPopupConfig";
  public static String popupDetailPath     = "popup/getPopDetail";
  public static String calendarNoticePath  = "popup/setCalendarNotice";
  public static String abTestUserParamsPath = "ab/getAbTestUserParams";

  // ---------- Ad endpoints ----------
  public static String adConfPath          = "ad/conf";
  public static String adInAdContentPath   = "ad/getInAdContent";
  public static String adCloseTjPath       = "ad/getCloseTj";
  public static String adRefreshCodeIdPath = "ad/refreshCodeId";
  /**
   * These three sit under the ad heading but use the drogue/ prefix, so the grouping here does not
   * always match the first path segment.
   */
  public static String drogueAdDetailPath  = "drogue/getAdDrogueDetail";
  public static String drogueDetailPath    = "drogue/getDrogueDetail";
  public static String drogueClosePath     = "drogue/closeDrogue";

  // ---------- Bookrack / Booklist endpoints ----------
  public static String bookrackImportTipPath   = "bookrack/importTip";
  public static String bookrackListPath        = "bookrack/list";
  public static String bookrackAddPath         = "bookrack/add";
  public static String bookrackDelPath         = "bookrack/del";
  public static String bookrackUpdatePath      = "bookrack/update";
  public static String bookrackClickAdAwardPath = "bookrack/clickAdAward";
  public static String bookrackSeeVideoAwardPath = "bookrack/seeVideoAward";
  public static String booksetListPath         = "bookset/list";
  public static String booksetListBookPath     = "bookset/listBook";

  // ---------- Index / Browse endpoints ----------
  public static String indexChannelPath        = "index/channel";
  public static String indexSearchHotBookListPath = "index/getSearchHotBookList";
  public static String indexSearchEngineListPath  = "index/getSearchEngineList";
  public static String indexSearchOtherNewPath    = "index/searchOtherNew";
  /**
   * The five topList paths share the index/ prefix and differ only in their two-letter suffix,
   * whereas the top/ paths further down form a separate server group.
   */
  public static String topListTjPath           = "index/topListTj";
  public static String topListRsPath           = "index/topListRs";
  public static String topListWbPath           = "index/topListWb";
  public static String topListPpPath           = "index/topListPp";
  public static String topListHmPath           = "index/topListHm";
  public static String guessLikePath           = "index/guessLike";
  public static String boutiqueRcmPath         = "index/boutiqueRcm";
  public static String relatedSearchPath       = "index/relatedSearch";
  public static String favorOptionPath         = "index/favorOption";
  public static String favorPath               = "index/favor";
  public static String myFavorPath             = "index/myFavor";
  public static String topIndexListPath        = "top/indexList";
  public static String topTypeListPath         = "top/typeList";
  public static String topTypeDetailPath       = "top/typeDetail";
  public static String typeTagPath             = "type/typeTag";
  public static String typeTagListPath         = "type/typeTagList";

  // ---------- Read endpoints ----------
  public static String readIsCommentPath       = "read/isComment";
  public static String readCommentPath         = "read/comment";
  public static String readAuthorPath          = "read/author";
  public static String readIntroPath           = "read/intro";
  public static String readUrgeUpdatePath      = "read/urgeUpdate";
  public static String readTjBookInfoPath      = "read/getTjBookInfo";
  public static String readChapterMatchStrPath = "read/getChapterMatchStr";
  public static String readChapterDirPath      = "read/chapterDir";
  public static String readChapterConPath      = "read/chapterCon";

  // ---------- Event / Log endpoints ----------
  public static String eventLogPath            = "event/log";
  public static String eventShowBookPath       = "event/showBook";
  public static String eventClickBookPath      = "event/clickBook";
  public static String eventInPagePath         = "event/inPage";
  public static String eventFlipBookPath       = "event/flipBook";
  /**
   * EventLogger.logError uses this path together with dataBaseUrl, so error reports go to the data
   * host rather than apiBaseUrl.
   */
  public static String eventErrPath            = "event/err";

  // ---------- Chapter endpoints ----------
  public static String chapterDetailPath       = "chapter/detail";
  public static String chapterFinishPath       = "chapter/finish";

  // ---------- Audio endpoints ----------
  public static String audioVoicePeoplePath    = "audio/getVoicePeople";
  public static String audioBookAudioPath      = "audio/getBookAudio";

  // ---------- Notice / Notify endpoints ----------
  public static String noticeMyNoticePath      = "notice/getMyNotice";
  public static String notifyUnreadPath        = "notify/unread";

  // ---------- Push endpoints ----------
  public static String pushRegIdPath           = "push/regId";

  // ---------- Sign endpoints ----------
  public static String signCheckSignPath       = "sign/checkSign";

  // ---------- VIP endpoints ----------
  public static String vipMyVipPath            = "vip/getMyVip";
  public static String vipCheckCouponPath      = "vip/checkCoupon";
  public static String vipGiveCouponPath       = "vip/giveCoupon";

  // ---------- Welfare endpoints ----------
  public static String welfareReadTaskListPath         = "welfare/readTaskList";
  public static String welfareUpdateReadTimePath       = "welfare/updateReadTime";
  public static String welfareFinishTaskPath           = "welfare/finishTask";
  public static String welfareGiveReadExtraRewardPath  = "welfare/giveReadExtraReward";
  public static String welfareGiveAllReadRewardPath    = "welfare/giveAllReadReward";

  // ---------- Red-bag endpoints ----------
  public static String redbagCheckPath         = "redbag/check";
  public static String redbagGetInfoPath       = "redbag/getInfo";
  public static String redbagGivePath          = "redbag/give";
  public static String redbagNewPeoplePath     = "redbag/getNewPeopleRedBag";
  public static String redbagFinishPath        = "redbag/finish";

  // ---------- Mini-program page paths ----------
  public static String welfareAppPagePath      = "/pages/welfare/welfareApp";
  /**
   * Page paths begin with a slash and are not joined with any base above, unlike the API paths, so
   * they are absolute routes inside the mini-program.
   */
  public static String feedbackPagePath        = "/pages/bookrack/feedback";
  public static String authenticationPagePath  = "/pages/login/authentication";
  public static String bindingMobilePagePath   = "/pages/login/bindingMobile";
  public static String membersPagePath         = "/pages/personal/members";
  public static String messagePagePath         = "/pages/personal/message";
  public static String cancelAccountPagePath   = "/pages/personal/cancelAccount";
  public static String searchPagePath          = "/pages/search/index";
  public static String myIncomePagePath        = "/pages/welfare/myIncome";
  public static String servicePagePath         = "/pages/personal/service";
  public static String luckyDrawPagePath       = "/pages/welfare/luckyDraw";
  public static String givingVipPagePath       = "/pages/welfare/givingVip";
  public static String inviteCodePagePath      = "/pages/welfare/inviteCode";
  public static String gameCenterPagePath      = "/pages/personal/gameCenter";

  // ---------- Static message strings ----------
  public static class Messages {
    /**
     * Static final fields initialised with literals are compile-time constants that javac copies
     * into each class using them, so a changed value takes effect only once those classes are
     * recompiled.
     */
    public static final String emptyText1    = "";
    public static final String bindingText   = "账号已被绑定";
    public static final String emptyText2    = "";
    public static final String emptyText3    = "";
    public static final String emptyText4    = "";
  }

  // ---------- Result / Error codes ----------
  public static class ResultCodes {
    /**
     * Zero is the sole non-negative code and the others are negative; as int compile-time
     * constants they can serve directly as case labels in a switch over an int code.
     */
    public static final int successCode      = 0;
    public static final int errorCode101     = -101;
    public static final int errorCode212     = -212;
    public static final int errorCode313     = -313;
    public static final int errorCode314     = -314;
    public static final int errorCode315     = -315;
  }
}
