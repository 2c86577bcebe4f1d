/*
 * Base fragment that opens AdviceActivity with the given text under the extra "content". It
 * requests a result with REQUEST_QUESTION so the fragment's onActivityResult can tell that reply
 * apart from others.
 */
package com.brarofen.januspro.Base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarofen.januspro.Activitys.AdviceActivity;

public class BaseFragment extends Fragment {

	public static final String KEY_DATA = "data";

	public static final int REQUEST_QUESTION = 1111;


	public void goAdviceAvtivity(String content){
		Intent i = new Intent(getContext(), AdviceActivity.class);
		i.putExtra("content",content);
		startActivityForResult(i,REQUEST_QUESTION);
	}
}
