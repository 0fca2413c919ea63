/*
 * Shows the welfare task list. onCreateView finds the list, the reward text and the error view,
 * then starts load(). load fetches the tasks with WelfareSdkTaskApi and adds one row per task,
 * with each button routed to onTask. onTask either opens the task's link or finishes the task with
 * WelfareFinishTaskApi and writes the outcome into the reward text. Both requests go through
 * UiCallback, which skips the work once the fragment's view is gone.
 */
package com.nordebex.paopao.welfare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelsavo.novel.R;
import com.renlemex.api.WelfareFinishTaskApi;
import com.renlemex.api.WelfareSdkTaskApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.common.UserInfoHelper;

/** Route "/qqjwelfare/welfare": the welfare tasks, each finished by its button. */
public class WelfareFragment extends Fragment {
    private LinearLayout list;
    private TextView reward;
    private View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_welfare, container, false);
        list = root.findViewById(R.id.welfare_list);
        reward = root.findViewById(R.id.welfare_reward);
        errorView = root.findViewById(R.id.welfare_error);
        // A tap on the error view retries the whole load.
        errorView.setOnClickListener(v -> load());
        load();
        return root;
    }

    private void load() {
        // Hidden on every attempt and shown again only if this attempt fails.
        errorView.setVisibility(View.GONE);
        new WelfareSdkTaskApi().sendWithContext(new WelfareSdkTaskApi.Params(), getContext(), new UiCallback<WelfareSdkTaskApi.Results>() {
            @Override
            void done(String msg, WelfareSdkTaskApi.Results r) {
                // A failure arrives here as null results through UiCallback.onFail; the old rows
                // stay in place while the error view shows.
                if (r == null || r.data == null) {
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Cleared only on success, so a reload replaces the rows instead of appending a
                // second copy.
                list.removeAllViews();
                for (WelfareSdkTaskApi.Data task : r.data) {
                    // Inflating with list as parent but unattached gives the row LinearLayout
                    // params; addView attaches it below.
                    View row = getLayoutInflater().inflate(R.layout.item_welfare_task, list, false);
                    ((TextView) row.findViewById(R.id.task_title)).setText(task.title);
                    Button button = row.findViewById(R.id.task_btn);
                    button.setText(task.btnText);
                    button.setOnClickListener(v -> onTask(task));
                    list.addView(row);
                }
            }
        });
    }

    private void onTask(WelfareSdkTaskApi.Data task) {
        if (task.jumpType == 1) { // a link task opens its page instead of finishing here
            ARouter.getInstance().build("/qqjwelfare/web").withString("url", task.jumpLink).greenChannel().navigation(getActivity());
            return;
        }
        WelfareFinishTaskApi.Params params = new WelfareFinishTaskApi.Params();
        params.taskId = task.id;
        // The request carries the task id and the user token as read at tap time.
        params.token = UserInfoHelper.getInstance().getToken(getContext());
        new WelfareFinishTaskApi().sendWithContext(params, getContext(), new UiCallback<WelfareFinishTaskApi.Results>() {
            @Override
            void done(String msg, WelfareFinishTaskApi.Results r) {
                if (r != null && r.data != null) {
                    // welfare_reward is formatted with the gold amount first, then the money
                    // amount.
                    reward.setText(getString(R.string.welfare_reward, r.data.rewardGold, r.data.rewardMoney));
                } else {
                    // Shows the server message when there is one, otherwise the fixed failure
                    // string; a network failure has a null msg and lands on the fixed string.
                    reward.setText(TextUtils.isEmpty(msg) ? getString(R.string.welfare_failed) : msg);
                }
            }
        });
    }

    /** Delivers every outcome on the UI thread while the view lives; a failure comes as null data. */
    private abstract class UiCallback<R> implements HttpCallback<R> {
        abstract void done(String msg, R data);

        @Override
        public void onResponse(int code, String msg, R data) {
            // getView() is null after onDestroyView, so late answers do not touch released views.
            if (getView() != null) {
                done(msg, data);
            }
        }

        @Override
        public void onNetworkException(Exception e) {
            // A network exception takes the same path as any other failure.
            onFail(e);
        }

        @Override
        public void onFail(Exception e) {
            // Reposts as code -1 with null msg and data on the UI thread, so done() sees the same
            // null case as an empty answer.
            HandlerManager.getInstance().postUiThread(() -> onResponse(-1, null, null));
        }
    }
}
