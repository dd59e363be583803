/*
 * Builds the activity's content: a full-screen AbsoluteLayout root holding one WebPanel, which is
 * shifted by small offsets scaled to the screen and then pointed at a fixed start URL. Order
 * matters here. The panel's layoutParams are copied from its view only after the view is added to
 * the root, so they are AbsoluteLayout params with settable x and y. The later setWidth call then
 * edits those same params in place.
 */
package com.cysazo;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

public class MainActivity extends BaseActivity {
	
	private WebPanel webPanel;
	
	@Override
	public final void showGreeting() {
		super.showGreeting();
		Toast.makeText(this, "你好，老逼灯", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final ControlView createContentView() {
		LayoutView layoutView = new com.cysazo.LayoutView(this);
		layoutView.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layoutView.setMatchHeight();
		webPanel = new com.cysazo.WebPanel(this);
		if (webPanel instanceof ControlView) { //把网页面板加入根布局
			ControlView controlView = webPanel;
			layoutView.getRootLayout().addView(controlView.createView());
			controlView.view.bringToFront();
			if (controlView.view.getVisibility() == android.view.View.VISIBLE)
			{ //使视图刷新
				controlView.view.setVisibility(android.view.View.INVISIBLE);
				controlView.view.setVisibility(android.view.View.VISIBLE);
			}
			else{
					controlView.view.setVisibility(android.view.View.VISIBLE);
					controlView.view.setVisibility(android.view.View.INVISIBLE);
				}
			// Adding the view to the AbsoluteLayout gives it AbsoluteLayout params; keeping them
			// lets the blocks below set x and y, which they skip for any other params type.
			controlView.layoutParams = controlView.view.getLayoutParams();
			layoutView.children.add(controlView);
		}
		
		{
			ControlView controlView = webPanel;
			int osx = 0;
			{ //自动设置水平偏移
				android.view.WindowManager windowManager = (android.view.WindowManager) webPanel.context.getSystemService(android.content.Context.WINDOW_SERVICE);
				android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
				windowManager.getDefaultDisplay().getRealMetrics(dm);
				// Example: a screen 1080 px wide gives 1080 * 0.0028 = 3.024, so x is 3 px.
				osx = (int) (dm.widthPixels * 0.0028);
			}
			android.view.ViewGroup.LayoutParams layoutParams = controlView.layoutParams;
			if (layoutParams instanceof android.widget.AbsoluteLayout.LayoutParams)
			{
				((android.widget.AbsoluteLayout.LayoutParams) layoutParams).x = osx;
				controlView.view.setLayoutParams(layoutParams);
			}
		}
		
		{//自动设置垂直偏移
			ControlView controlView = webPanel;
			int osy = 0;
			int height;
			{
				// The bar counts as shown when the real height exceeds the usable height by more
				// than the status bar: 2340 - 2150 - 80 = 110 > 0. Before API 17, or on Xiaomi
				// with force_fsg_nav_bar set, it stays false.
				boolean navigationBarShown = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
					if(!(Build.MANUFACTURER.equals("Xiaomi") && Settings.Global.getInt(webPanel.context.getContentResolver(), "force_fsg_nav_bar", 0) != 0))	
					{  //判断导航栏显示状态
						android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();  
						android.view.WindowManager windowManager = (android.view.WindowManager) webPanel.context.getSystemService(android.content.Context.WINDOW_SERVICE); 
						windowManager.getDefaultDisplay().getRealMetrics(metrics); 
						int realHeight = metrics.heightPixels;  
						windowManager.getDefaultDisplay().getMetrics(metrics); 
						navigationBarShown = (realHeight-metrics.heightPixels-ViewBase.getStatusBarHeight(webPanel.context) > 0);
					}
				if(!navigationBarShown)
				{
					// With no navigation bar, the full real screen height is used.
					height = ViewBase.getScreenHeight(webPanel.context);
				}
				else{ 
					android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
					android.view.WindowManager windowManager = (android.view.WindowManager) webPanel.context.getSystemService(android.content.Context.WINDOW_SERVICE);
					windowManager.getDefaultDisplay().getMetrics(metrics);
					height = metrics.heightPixels;
					if (Build.MANUFACTURER.equals("Xiaomi") && Settings.Global.getInt(webPanel.context.getContentResolver(), "force_fsg_nav_bar", 0) != 0)
					{//判断全面屏小米手机导航键是否手动隐藏了
						height = height + ViewBase.getNavigationBarHeight(webPanel.context);
					}
					// If the usable height plus the bar still falls short of the real height, the
					// status bar is added back as well: 2150 + 110 = 2260 < 2340 gives 2150 + 80 =
					// 2230.
					if(height + ViewBase.getNavigationBarHeight(webPanel.context) < ViewBase.getScreenHeight(webPanel.context))
					{
						height = height + ViewBase.getStatusBarHeight(webPanel.context);  
					}
				}
				// A negative y moves the panel up by 2.92% of the height below the status bar:
				// (2230 - 80) * -0.0292 = -62.78, which the cast truncates to -62.
				osy = (int)( -0.0292 * (height - ViewBase.getStatusBarHeight(webPanel.context)));
			}
			android.view.ViewGroup.LayoutParams layoutParams = controlView.layoutParams;
			if (layoutParams instanceof android.widget.AbsoluteLayout.LayoutParams)
			{
				((android.widget.AbsoluteLayout.LayoutParams) layoutParams).y = osy;
				controlView.view.setLayoutParams(layoutParams);
			}
		}
		//设置视图的ID
		webPanel.getViewGroup().setId(1);
		webPanel.getViewGroup().loadUrl("https://short-link.example/6g5G3x");
		// This runs after the offsets; only the width changes, so x and y stay.
		webPanel.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		webPanel.setMatchHeight();
		return layoutView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
