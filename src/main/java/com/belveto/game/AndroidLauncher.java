/*
 * Android entry point that reads the default display's pixel size and starts MyGame with it under
 * a default libGDX configuration, so the screen size becomes the game's world width and height.
 */
package com.belveto.game;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		Display disp = getWindowManager().getDefaultDisplay();
		Point pnt = new Point();
		// getSize needs API level 13 or later; on older devices the Point stays at 0,0 and the
		// game receives zero dimensions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) disp.getSize(pnt);

		initialize(new MyGame(pnt.x,pnt.y), config);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
