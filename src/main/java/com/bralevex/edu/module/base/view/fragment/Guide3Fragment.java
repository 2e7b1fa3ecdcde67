/*
 * Guide page with no data or view setup. Tapping the picture hands control to the host activity by
 * calling FragmentCallBack.callbackFun1 with null, so the host must implement FragmentCallBack or
 * the cast fails.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.bralevex.edu.R;

public class Guide3Fragment extends BaseFragment{
	
	
	public static Guide3Fragment getInstance(){
		Guide3Fragment frag = new Guide3Fragment();
		frag.setArguments(new Bundle());
		return frag;
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
		findViewById(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				((FragmentCallBack)getActivity()).callbackFun1(null);
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_guide_3;
	}

}
