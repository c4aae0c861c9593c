/*
 * Downloads an image through the kjframe ImageRequest pipeline and decodes it to fit
 * maxWidth/maxHeight, optionally enlarging it to a desired minimum size and cropping the excess.
 * parseNetworkResponse runs every decode, across all instances, under the static decodeLock and
 * turns OutOfMemoryError into an error response. decodeResponse reads the bounds, picks target
 * sizes with computeTargetSize, samples with calculateInSampleSize, scales, and then crops from
 * the top-left via cropBitmap. deliverResponse hands the finished bitmap to the callback when one
 * is set.
 */
package com.cj.mobile.fitnessforall.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Map;

import org.kymjs.kjframe.bitmap.ImageRequest;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpHeaderParser;
import org.kymjs.kjframe.http.KJHttpException;
import org.kymjs.kjframe.http.NetworkResponse;
import org.kymjs.kjframe.http.Response;
import org.kymjs.kjframe.utils.KJLoger;

public class ScaledImageRequest extends ImageRequest{
	/** Lock to guarantee that only one request will be processed by a decoder */
	private static final Object decodeLock = new Object();
	private int maxWidth;
	private int maxHeight;
	/**
	 * With the four-argument constructor these stay 0, so the enlarging branches in decodeResponse
	 * never run.
	 */
	private int desiredWidth;
	private int desiredHeight;

	public ScaledImageRequest(String url, int maxWidth, int maxHeight,int desiredWidth, int desiredHeight,HttpCallBack callback) {
		super(url, maxWidth, maxHeight, callback);
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.desiredWidth = desiredWidth;
		this.desiredHeight = desiredHeight;
	}

	public ScaledImageRequest(String url, int maxWidth, int maxHeight,HttpCallBack callback)
	{
		super(url, maxWidth, maxHeight, callback);
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	private static int computeTargetSize(int maxPrimary, int maxSecondary,
			int actualPrimary, int actualSecondary) {
		int target = maxPrimary;
		if (maxPrimary == 0 && maxSecondary == 0) {
			target = actualPrimary;
		} else if (maxPrimary == 0) {
			// With only the secondary limit set, the primary side scales in proportion: a limit of
			// 100 on primary 400, secondary 200 gives 100/200*400 = 200.
			target = (int) ((double) maxSecondary / actualSecondary * actualPrimary);
		} else if (maxSecondary != 0) {
			double ratio = (double) actualSecondary / actualPrimary;
			// With both limits set, the primary limit is reduced when it would push the secondary
			// side past its limit: max 200x100 on a square image gives ratio 1, and since 200 >
			// 100 the target becomes 100.
			if (maxPrimary * ratio > maxSecondary) {
				target = (int) ((double) maxSecondary / ratio);
			}
		}
		return target;
	}

	@SuppressWarnings("SuspiciousNameCombination")
	@Override
	public Response<Bitmap> parseNetworkResponse(NetworkResponse response)
	{
		synchronized (decodeLock)
		{
			try
			{
				return decodeResponse(response);
			} catch (OutOfMemoryError e)
			{
				KJLoger.debug("Caught OOM for %d byte image, url=%s",
						response.data.length, getUrl());
				return Response.error(new KJHttpException(e));
			}
		}
	}

	private Response<Bitmap> decodeResponse(NetworkResponse response) {
		byte[] data = response.data;
		Bitmap bitmap = null;
		int actualWidth = 0;
		int actualHeight = 0;

		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// Non-positive limits on both sides mean no resizing at all.
		if (maxWidth <= 0 && maxHeight <= 0) {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					decodeOptions);
		} else {
			// If we have to resize this image, first get the natural bounds.
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			actualWidth = decodeOptions.outWidth;
			actualHeight = decodeOptions.outHeight;

			// Then compute the dimensions we would ideally like to decode to.
			int desiredWidth = maxWidth == 0 ? actualWidth : maxWidth;
			int desiredHeight = maxHeight == 0 ? actualHeight : maxHeight;
			// An image smaller than the limits on both sides is decoded at full size, without
			// sampling, scaling or cropping.
			if (actualWidth < desiredWidth && actualHeight < desiredHeight) {
				decodeOptions.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
						decodeOptions);
			} else {

				desiredWidth = computeTargetSize(maxWidth, maxHeight,
						actualWidth, actualHeight);
				desiredHeight = computeTargetSize(maxHeight, maxWidth,
						actualHeight, actualWidth);
				// 如果宽度不够，等比例缩放宽度，并修改高度
				if(desiredWidth<this.desiredWidth){
					// Enlarges both sides by the same factor: a target of 100x50 with desiredWidth
					// 200 gives proportion 0.5 and a result of 200x100.
					float proportion = (float)desiredWidth/(float)this.desiredWidth;

					desiredWidth = this.desiredWidth;
					desiredHeight = (int) (desiredHeight/proportion);
				}
				// 如果高度不够，等比例缩放高度，并修改宽度
				else if(desiredHeight<this.desiredHeight){

					float proportion = (float)desiredHeight/(float)this.desiredHeight;

					desiredHeight = this.desiredHeight;
					desiredWidth = (int) (desiredWidth/proportion);
				}
				decodeOptions.inJustDecodeBounds = false;
				// 计算inSampleSize加载缩略图
				decodeOptions.inSampleSize = calculateInSampleSize(actualWidth,
						actualHeight, desiredWidth, desiredHeight);
				Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length, decodeOptions);
				bitmap = tempBitmap;

				// If necessary, scale down to the maximal acceptable size.
				if (tempBitmap != null
						&& (tempBitmap.getWidth() > desiredWidth || tempBitmap
						.getHeight() > desiredHeight)) {
					// This is reached only when the sampled bitmap is larger than the target, and
					// the source is recycled once the scaled copy exists.
					Bitmap newBitmap = Bitmap.createScaledBitmap(tempBitmap,
							desiredWidth, desiredHeight, true);

					// 裁切
					tempBitmap.recycle();

					// Any side still over its limit after enlarging is cut to that limit, keeping
					// the top-left region.
					if(newBitmap.getWidth()>maxWidth || newBitmap.getHeight()>maxHeight){

						int newWidth = newBitmap.getWidth()>maxWidth ? maxWidth : newBitmap.getWidth();
						int newHeight = newBitmap.getHeight()>maxHeight ? maxHeight : newBitmap.getHeight();

						bitmap = cropBitmap(newBitmap, newWidth, newHeight);
						newBitmap.recycle();
					}else{
						bitmap = newBitmap;
					}
				}
			}

		}

		if (bitmap == null) {
			// A null bitmap, such as from bytes BitmapFactory cannot decode, becomes an error that
			// wraps the response.
			return Response.error(new KJHttpException(response));
		} else {
			return Response.success(bitmap,
					response.headers,HttpHeaderParser.parseCacheHeaders(mConfig, response));
		}
	}
	/**
	 *
	 * @param bitmap 源位图
	 * @param width  新图宽度
	 * @param height 新图高度
	 */
	private Bitmap cropBitmap(Bitmap bitmap,int width,int height){
		return Bitmap.createBitmap(bitmap,0,0,width,height);
	}

	@Override
	protected void deliverResponse(Map<String, String> headers, Bitmap response)
	{
		if(mCallback!=null){
			mCallback.onSuccess(response);
		}
	}

	static int calculateInSampleSize(int srcWidth, int srcHeight,
			int reqWidth, int reqHeight) {
		// Picks the largest power of two not above the smaller of the source/required ratios, so
		// the sampled image stays at least the required size on both sides. For example, 1000x800
		// against 200x300 gives ratios 5 and 2.67, so the result is 2; any ratio under 2 gives 1.
		double inSampleSize = Math.min((double) srcWidth / reqWidth,
				(double) srcHeight / reqHeight);

		float n = 1.0f;
		// 依次除以2直到小于最小宽高，inSampleSize为倍数
		while (n * 2 <= inSampleSize) {
			n *= 2;
		}
		return (int) n;
	}
}
