/*
 * Describes the request that marks a welfare task finished. BaseApi sends taskId and token as the
 * task_id and token query fields and parses the reward into Data.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 福利，完成任务
 */
public class WelfareFinishTaskApi extends BaseApi<WelfareFinishTaskApi.Params, WelfareFinishTaskApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.rewardapp.example/welfare/finishTask";
    }

    @Keep
    public static class Params extends BaseApi.Params{
        @SerializedName("task_id")
        public String taskId;
        /**
         * Sent as a query field, separate from the token header that sendWithContext adds.
         */
        public String token;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        @SerializedName("reward_type")
        public int rewardType;                      // 任务类型
        @SerializedName("reward_money")
        public float rewardMoney;                   // 奖励的现金
        @SerializedName("reward_gold")
        public int rewardGold;                      // 奖励的金币
    }

}
