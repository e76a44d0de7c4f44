/*
 * Shows one guide image; on the last page it also shows a button that opens the main screen after
 * a short delay. newInstance sets the image and last-page flag straight on fields.
 * onSaveInstanceState writes them to the state bundle, and onCreateView reads them back when a
 * bundle is present, so a recreated fragment shows the same page. The button click posts a
 * NavigateToMainTask to this fragment's handler.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvebex.zhangjiakoucityportal.R;

public class PageFragment extends Fragment implements View.OnClickListener {

    private int imageRes;
    private boolean isLastPic;
     
    /**
     * The values go into fields, not fragment arguments, so after recreation they come back only
     * through the saved-state bundle.
     */
    public static PageFragment newInstance(int imageRes,boolean isLastPic) {
        PageFragment f = new PageFragment();
        f.imageRes=imageRes;
        f.isLastPic=isLastPic;
        return f;
    }
    /**
     * The Handler binds to the looper of the thread that creates the fragment, so posted tasks run
     * there.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only the image key is checked; the boolean is read alongside it because
        // onSaveInstanceState always writes both.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("TestFragment:Content")) {
            imageRes = savedInstanceState.getInt("TestFragment:Content");
            isLastPic=savedInstanceState.getBoolean("TestFragment:IsLastPic");
        }

        View result = inflater.inflate(R.layout.fragment_layout, container, false);
        ImageView iv=(ImageView)result.findViewById(R.id.iv);
        iv.setImageResource(imageRes);
        Button button=(Button)result.findViewById(R.id.btn);
        button.setOnClickListener(this);
        // GONE, not INVISIBLE, is used so the hidden button takes no layout space on the other
        // pages.
        if (isLastPic) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
        return result;
    }
      
    // Stores the page image and the last-page flag in the state bundle
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TestFragment:Content", imageRes);
        outState.putBoolean("TestFragment:IsLastPic", isLastPic);
    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			// Navigation runs 500 ms after the click instead of at once.
			handler.postDelayed(new NavigateToMainTask(this), 500);
			break;

		default:
			break;
		}
		
	}

}
