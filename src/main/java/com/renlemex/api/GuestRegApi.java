package com.renlemex.api;

import androidx.annotation.Keep;

public class GuestRegApi extends BaseApi<GuestRegApi.Params, GuestRegApi.Results> {

    @Override
    public String getUrl() {
        return "https://user.rewardapp.example/muser/guestReg";
    }

    @Keep
    public static class Params extends BaseApi.Params {

    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    /**
     * Gson fills fields by name. Keys missing from the response leave ints at 0 and strings null.
     */
    @Keep
    public static class Data {
        public String uid;             // 类型：String  必有字段  备注：用户id
        /**
         * sendWithContext sends whatever TokenStore.getGuestToken returns as the "gtoken" header.
         * This field is the guest token issued by the server.
         */
        public String gtoken;          // 类型：String  必有字段  备注：游客token(后续的身份标识使用游客token)
        public String money;           // 类型：String  必有字段  备注：应用内货币数量
        public String nick_name;       // 类型：String  必有字段  备注：用户昵称
        public String dev;             // 类型：Dev  必有字段  备注：设备信息
        public String avatar;          // 类型：String  必有字段  备注：用户头像
        public int sex;                // 类型：Int  必有字段  备注：性别 0:未知 1:男 2:女
        public int score;              // 类型：Int  必有字段  备注：积分
        public String reg_time;        // 类型：Int64  必有字段  备注：注册时间
        public String login_time;      // 类型：Int64  必有字段  备注：最后登录时间
        public String city;            // 类型：String  必有字段  备注：城市
        public String prov;            // 类型：String  必有字段  备注：省份
        public String country;         // 类型：String  必有字段  备注：国家
        public int phone;              // 类型：Int  必有字段  备注：绑定手机号
        public int type;               // 类型：Int  必有字段  备注：绑定微信ID
        public String tags;            // 类型：String  必有字段  备注：用户标签
        public int attribution;        // 类型：Int  必有字段  备注：归因数据
    }

}
