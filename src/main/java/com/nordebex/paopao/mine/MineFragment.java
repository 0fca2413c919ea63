/*
 * A page with no layout file: a centred TextView holding the mine_page string is the whole view.
 */
package com.nordebex.paopao.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsavo.novel.R;

/** Route "/mine/fragment": a plain page naming itself. */
public class MineFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is unused; the host attaches the returned view itself.
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(R.string.mine_page);
        return name;
    }
}
