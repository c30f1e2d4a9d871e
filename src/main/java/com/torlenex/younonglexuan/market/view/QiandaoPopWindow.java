/*
 * Builds a full-screen daily check-in popup and shows it as soon as it is constructed. The
 * constructor inflates the layout and looks up its views, then creates and shows the PopupWindow.
 * After that it fills the grid with 30 day entries and wires the two buttons. The main button
 * moves through three states, and the close image dismisses the popup at any point.
 */
package com.torlenex.younonglexuan.market.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torlenex.younonglexuan.market.R;
import com.torlenex.younonglexuan.market.adapter.QianDaoAdapter;
import com.torlenex.younonglexuan.market.entity.QiandaoEntity;

import java.util.ArrayList;

public class QiandaoPopWindow {
	
	private Context context;
	private View convertView;
	private PopupWindow popWindow;
	private LayoutInflater inflater;
	private QiandaoEntity entity;
	private ArrayList<QiandaoEntity> qiandaolist;
	private ImageView mButton;
	private GridView qiandaoGrid;
	private RelativeLayout qiandaoDaohang;
	private ImageView qiandaoClose;
	private static final int GO_SIGN_ON=0;//签到未注册
	private static final int GO_SIGN_IN=1;//签到注册
	private static final int SIGN_CLOSE=2;//注册按钮关闭
	/**
	 * Starts at GO_SIGN_ON; only the main button's listener moves it forward.
	 */
	private int sregister_state=GO_SIGN_ON;
		
	
	public QiandaoPopWindow(Context context){
		this.context=context;
		// initView must come first, because the popup and both listeners use the inflated views;
		// the listeners also use popWindow, which UpDatePopu assigns.
		initView();	
		popWindow=null;
		UpDatePopu();
		setGridView();
		setOnclicks();
				
	}
	
private void setOnclicks() {
	qiandaoClose.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Dismisses whatever state the main button is in.
			popWindow.dismiss();
			popWindow.setFocusable(false);
		}
	});
	mButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// The first tap shows the grid, hides the other layout and swaps the icon; the second
			// tap only swaps the icon again; the third tap dismisses the popup.
			switch (sregister_state) {
			case GO_SIGN_ON:
				qiandaoGrid.setVisibility(View.VISIBLE);
				qiandaoDaohang.setVisibility(View.GONE);
				mButton.setImageResource(R.drawable.sign_in);
				sregister_state=GO_SIGN_IN;
				break;
			case GO_SIGN_IN:
				mButton.setImageResource(R.drawable.close_sregister);
				sregister_state=SIGN_CLOSE;
				break;
			case SIGN_CLOSE:
				popWindow.dismiss();
				popWindow.setFocusable(false);
				break;
			default:
				break;
			}
		
		}
	});
	
}

	/**
	 * Creates a full-screen focusable popup around the inflated layout and shows it right away.
	 */
	private void UpDatePopu() {
		// 设置PopupWindow的View
		 popWindow = new PopupWindow(convertView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		popWindow.showAtLocation(convertView
				, Gravity.CENTER, 17, 17);
		popWindow.showAsDropDown(convertView);
		// 使其聚集
		popWindow.setFocusable(true);
	}


	private void initView() {
		inflater=LayoutInflater.from(context);
		convertView=inflater.inflate(R.layout.qiandao_layout, null);
		qiandaoGrid=(GridView) convertView.findViewById(R.id.qiandao_grisd);
		qiandaoDaohang=(RelativeLayout) convertView.findViewById(R.id.qiandao_zimu);
		mButton=(ImageView) convertView.findViewById(R.id.qiandao_button);
		qiandaoClose=(ImageView) convertView.findViewById(R.id.close_image);
	}
	
	private void setGridView() {
		qiandaolist=new ArrayList<QiandaoEntity>();
		// Builds 30 entries for days 1 to 30.
		for (int i = 1; i < 31; i++) {
			entity=new QiandaoEntity();
			if(i<=26){
			entity.setImage(R.drawable.luobo2);
			   // In this branch only days 5, 12 and 20 match, since 30 is above 26; they get the
			   // receive image and every other day gets luobo2.
			   if (i==5||i==12||i==20||i==30){
			     	entity.setImage(R.drawable.receive);
			   }
			entity.setName("签到"+i+"天");
			}else{
				entity.setImage(R.drawable.luobo1);
				 // Only day 30 can match here, so days 27 to 29 show luobo1 and day 30 shows
				 // no_receive, all labeled "未签到".
				 if (i==5||i==12||i==20||i==30){
				     	entity.setImage(R.drawable.no_receive);
				   }
				entity.setName("未签到");
			}
			qiandaolist.add(entity);
		}
		// The adapter gets the finished list, so the grid shows all 30 entries in day order.
		QianDaoAdapter qiandaoAdapter=new QianDaoAdapter(context, qiandaolist);
		Log.i("TAG", "qiandaoAdapter~~~~"+qiandaoAdapter);
		qiandaoGrid.setAdapter(qiandaoAdapter);
	}

}
