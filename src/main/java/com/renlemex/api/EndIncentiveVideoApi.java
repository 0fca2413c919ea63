/*
 * Describes the request that ends an incentive video and the reward it returns, with BaseApi doing
 * the sending and parsing.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 结束激励视频
 */
public class EndIncentiveVideoApi extends BaseApi<EndIncentiveVideoApi.Params, EndIncentiveVideoApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.rewardapp.example/common/eIncentiveVideo";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        public String st;       // 字符串常量
        public int num;         // 视频数量，激励视频传1
        public int type;        // 视频类型，1开屏视频，2激励视频

        /**
         * SerializedName maps this field to task_id, so buildUrl writes task_id=... into the
         * query.
         */
        @SerializedName("task_id")
        public String taskId;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public int coin;    // 金币数量(金币类型为2的时候为0)
        public int cd;      // 冷却时间结束时间戳
        public int money;   // 金额(单位：分/金额类型为1的时候为0)
        /**
         * money is in fen, but u_money is in yuan and held as a float, so 150 fen corresponds to
         * 1.5.
         */
        @SerializedName("u_money")
        public float userMoney;    // 用户金额（单位：元）
        @SerializedName("u_coin")
        public int userCoin;       // 用户金币数
    }

}
