/*
 * Describes the app-load request that fetches default configuration. BaseApi does the sending and
 * parsing, and this class only supplies the URL and the shapes of the request and reply. Params
 * adds no fields, so the query string carries only what fullParams holds.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

/**
 * 应用初始化，获取一些默认的配置
 */
public class AppLoadApi extends BaseApi<AppLoadApi.Params, AppLoadApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.rewardapp.example/app/load";
    }

    @Keep
    public static class Params extends BaseApi.Params {

    }

    @Keep
    public static class Results extends BaseApi.Results {
        /**
         * Filled by Gson from the body's data object. The whole Results is only built when the
         * reply's code is 0.
         */
        public Data data;
    }

    @Keep
    public static class Data {
        public String dev;
        public int backstage;
        public int log_level;          // 日志等级:1表示日志全开；0表示关闭日志
        public int file_sw;
        public int pay_sw;
        public int dev_sw;
        public int home;
        public int welf_sw;
        public int ck_sw;
        public int gps_sw;
        public int xy_sw;
        public String kfqq;
        public String kfqqq;
        public String yhxy_url;
        public String yszc_url;

        public String h5_base_url;      // h5域名
        public String share_url;
        public int favor_sw;
        public int reg_coin;
        public int guess_up;
        public int game_sw;             // 游戏频道显示
        public int rash;
        public int favor_tag;
        public int favor_coin;
        public int ad_start_t;
        public int ad_read_down;
        public int ad_sw;
    }

}
