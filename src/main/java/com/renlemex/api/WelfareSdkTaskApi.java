/*
 * Describes the request for the SDK task list in the welfare area. With empty Params the URL
 * carries only fullParams, and the reply's data is a list of task entries. Most reward and type
 * fields are declared as String, so callers parse them before doing arithmetic.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利，sdk任务区任务列表
 */
public class WelfareSdkTaskApi extends BaseApi<WelfareSdkTaskApi.Params, WelfareSdkTaskApi.Results> {

    @Override
    public String getUrl() {
        return "https://api.rewardapp.example/welfare/sdkTaskList";
    }

    @Keep
    public static class Params extends BaseApi.Params{

    }

    @Keep
    public static class Results extends BaseApi.Results {
        /**
         * Gson runs the no-arg constructor, so a reply with no data key keeps this empty list. An
         * explicit null replaces it with null.
         */
        public List<Data> data = new ArrayList<>();
    }

    @Keep
    public static class Data {
        public String id;           // 任务id
        @SerializedName("finish_time")
        public long finishTime;     // 完成时间
        @SerializedName("task_key")
        public String taskKey;      // 任务key
        public String title;        // 任务名称
        @SerializedName("reward_gold")
        public String rewardGold;   // 奖励类型为1的时候，对应的奖励金币数（优先级最低）；奖励类型为2的时候，对应范围奖励最小的金币数
        @SerializedName("reward_money")
        public String rewardMoney;  // 奖励的金额（优先级最高）
        @SerializedName("reward_highest")
        public String rewardHighest;// 任务叠加类型为2的时候，最高倍数奖励

        @SerializedName("task_type")
        public String taskType;     // 任务类型，1阶梯奖励，2范围随机奖励
        @SerializedName("reward_type")
        public String rewardType;   // 奖励类型只有在任务类型为1的时候生效。1固定的金币，2属于范围的金币
        @SerializedName("reward_vip")
        public String rewardVip;    // vip奖励经验，有vip的时候进行累加
        /**
         * Unlike the string-typed type fields, this is an int. It decides whether jumpLink names a
         * page, names a link, or is unused.
         */
        @SerializedName("jump_type")
        public int jumpType;        // 跳转类型 0跳转某个页面 1跳转某个链接 2无跳转
        @SerializedName("jump_link")
        public String jumpLink;     // 跳转类型对应的内容
        public String icon;         // 任务图标
        public String description;  // 任务描述
        public String config;       // 任务执行参数的配置
        @SerializedName("group_id")
        public String groupId;      // 分组id
        @SerializedName("btn_text")
        public String btnText;      // 按钮显示文字内容

    }

}
