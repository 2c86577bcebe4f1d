/*
 * Base for fragment-hosting activities. It sets the fullscreen system UI flag in onCreate and,
 * before attach, replaces the base context with the one returned by a freshly created
 * LanguageUtil, matching what BaseActivity does for its activities.
 */
package com.brarofen.januspro.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.januspro.Util.LanguageUtil;

public class BaseFragmentActivty extends FragmentActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
	}

	public void setBackGround(Context context, ViewGroup root, int resourceId){
		context.getDrawable(resourceId);
	}

	private void setFullScreen(){
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(new LanguageUtil(this).updateBaseContextLocale(newBase));
	}
}
