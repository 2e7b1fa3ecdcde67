package com.bralevex.edu.module.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.message.view.activity.MessageActivity;

public class Notice3ActionProvider extends ActionProvider {

    public Notice3ActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        View    view = LayoutInflater.from(getContext()).inflate(R.layout.action_notice_item, null, false);
        unread = (TextView) view.findViewById(R.id.tv_notice_unread);
        ((ImageView) view.findViewById(R.id.iv_notice)).setImageResource(R.mipmap.menu_msg_icon_white);
        // set data
        setUnread(HflApplication.getAppCtx().getMessageCount());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserStore.isUserLogin())
                    ActivityUtils.startActivity(getContext(), LoginCodeActivity.class);
                else
                    ActivityUtil.startActivity(getContext(), MessageActivity.class);
            }
        });
        return view;
    }

    TextView unread;

    public void setUnread(int count){
        unread.setText(count+"");
        if(count==0)unread.setVisibility(View.GONE);
        else unread.setVisibility(View.VISIBLE);
    }

}
