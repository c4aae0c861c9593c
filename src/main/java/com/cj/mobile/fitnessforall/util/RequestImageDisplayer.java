/*
 * Image displayer whose requests take their size from values stored through setRequestParams
 * rather than from the base class. It builds a ScaledImageRequest whose callback reports success
 * or failure back to the displayer under the same url. Call setRequestParams before any request;
 * until then all four sizes are 0.
 */
package com.cj.mobile.fitnessforall.util;

import android.graphics.Bitmap;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapConfig;
import org.kymjs.kjframe.bitmap.ImageDisplayer;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.KJHttpException;
import org.kymjs.kjframe.http.Request;

public class RequestImageDisplayer extends ImageDisplayer {

	public RequestImageDisplayer(BitmapConfig config) {
		super(Core.getKJHttp(), config);
	}

	private int requestWidth;
	private int requestHeight;
	private int desiredWidth;
	private int desiredHeight;

	public void setRequestParams(int width, int height, int desiredWidth, int desiredHeight) {
		this.requestWidth = width;
		this.requestHeight = height;
		this.desiredWidth = desiredWidth;
		this.desiredHeight = desiredHeight;
	}

	/**
	 * Request sizes come from the stored fields, not from maxWidth and maxHeight, so every request
	 * from this instance uses the same dimensions until they are changed.
	 */
	@Override
	protected Request<Bitmap> makeImageRequest(final String url, int maxWidth,
			int maxHeight) {
		return new ScaledImageRequest(url, requestWidth, requestHeight,
				desiredWidth, desiredHeight, new HttpCallBack() {
					@Override
					@SuppressWarnings("deprecation")
					public void onSuccess(Bitmap t) {
						super.onSuccess(t);

						onGetImageSuccess(url, t);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						super.onFailure(errorNo, strMsg);
						// The failure text is wrapped in a KJHttpException so the base class's
						// error path receives an exception.
						onGetImageError(url, new KJHttpException(strMsg));
					}
				});
	}
}
