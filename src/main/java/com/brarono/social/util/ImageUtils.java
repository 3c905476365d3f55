/*
 * Turns local image files into downsampled Bitmaps, corrects their EXIF rotation, compresses
 * Bitmaps to JPEG or PNG bytes and streams, and converts between Bitmap, Drawable, byte arrays and
 * streams. It also saves Bitmaps to disk or the gallery, downloads Bitmaps over HTTP and binds a
 * URL to a Fresco view. The Uri loaders first resolve the Uri to a file path through FileUtils.
 * They then decode only the bounds, choose an inSampleSize from those bounds and decode a second
 * time. compressImageToBytes chains getExifRotationFromUri, rotateBitmap and compressToJpegBytes.
 * Most file and network failures are reported through CrashReport and turned into null, 0, an
 * empty string or an empty array instead of being thrown.
 */
package com.brarono.social.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/*
 * 图片处理相关工具类
 */
public class ImageUtils {

    /**
     * Created when the class is initialised, so getInstance hands every caller this one object;
     * the class has no instance fields, so nothing else is shared between callers.
     */
    private static ImageUtils instance = new ImageUtils();

    public static ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }


    /*
     * 读取宽度缩放到不超过480的Bitmap
     */
    public Bitmap loadBitmap(Context context, Uri uri) {
        Bitmap bmp = null;
        try {
            // An empty path returns null at once, and a path to a missing file skips decoding, so
            // bmp stays null.
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            if (TextUtils.isEmpty(filePath))
                return null;
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this pass allocates no pixels and only fills
                // outWidth and outHeight for the sample-size loop.
                BitmapFactory.decodeFile(filePath, option);
                int scale = 1;
                // The scale doubles until the width is 480 or below, since the decoder rounds any
                // other sample size down to a power of two. For a 2000px-wide image, 2000/4=500 is
                // still too wide and 2000/8=250 fits, so scale ends at 8. Height is not limited here.
                while (option.outWidth / scale > 480) {
                    scale *= 2;
                }
                option.inJustDecodeBounds = false;
                option.inSampleSize = scale;
                // The same options object is reused for the real decode, so the flag must be
                // cleared first or this call would also return no pixels.
                bmp = BitmapFactory.decodeFile(filePath, option);
            }
        } catch (Exception e) {
            // Any exception is reported and swallowed, and the method returns whatever bmp held,
            // normally null.
            CrashReport.postCatchedException(e);
        }
        return bmp;
    }

    /*
     * 读取uri的缩略图，并处理旋转问题
     */
    public static Bitmap loadRotatedBitmap(Context context, Uri uri, int rotation) {
        Bitmap bitmap = null;
        try {
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            if (TextUtils.isEmpty(filePath))
                return null;
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, option);
                int opWidth = option.outWidth;
                int opHeight = option.outHeight;
                int scale;
                // For a quarter turn the stored height becomes the displayed width, so that side
                // is measured against 500. A 3000px side gives 3000/500 = 6, which the decoder
                // rounds down to the power of two 4, for a 750px result. A 1400px side truncates
                // to 2, giving 700.
                if(rotation == 90 || rotation == 270){
                    scale = (int) (opHeight / 500f);
                }else{
                    scale = (int) (opWidth / 500f);
                }
                // Sides under 500 give a scale of 0, which is raised to 1 so the image is decoded
                // at full size.
                if(scale <= 0){
                    scale = 1;
                }
                option.inJustDecodeBounds = false;
                option.inSampleSize = scale;
                bitmap = BitmapFactory.decodeFile(filePath, option);
                // A rotation of 0 returns the decoded bitmap unchanged. If the decode failed and
                // rotation is non-zero, rotateBitmap throws on the null bitmap, the catch reports
                // it and null is returned.
                bitmap = rotateBitmap(bitmap, rotation);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return bitmap;
    }

    /*
     * 获取宽度、高度都不超过指定尺寸的缩放Bitmap
     */
    public Bitmap loadBitmapWithinWidth(Context context, Uri uri, int maxWidth) {
        Bitmap bmp = null;
        try {
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            if (TextUtils.isEmpty(filePath))
                return null;
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, option);
                int scale = 1;
                // Doubles the scale until both sides fit inside maxWidth. For 4000x3000 with
                // maxWidth 1000, scale stops at 4, giving 1000x750. A maxWidth of 0 or less never
                // satisfies this loop.
                while (option.outWidth / scale > maxWidth || option.outHeight / scale > maxWidth) {
                    scale *= 2;
                }
                option.inJustDecodeBounds = false;
                option.inSampleSize = scale;
                // The decoder may round the sample size, but since the loop only produces powers
                // of two, the result matches the bounds traced above.
                bmp = BitmapFactory.decodeFile(filePath, option);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return bmp;
    }

    /*
     * 获取宽度、高度都在规定范围内的缩放Bitmap
     */
    public Bitmap loadBitmapWithinBounds(Context context, Uri uri, int maxWidth, int maxHeight) {
        Bitmap bmp = null;
        try {
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            if (TextUtils.isEmpty(filePath)) return null;
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, option);
                int scale = 1;
                // Same search as above, but with separate limits. For 4000x3000 within 1000x1000
                // the scale is 4. With 800x1000 it is 8, giving 500x375.
                while (option.outWidth / scale > maxWidth || option.outHeight / scale > maxHeight) {
                    scale *= 2;
                }
                option.inJustDecodeBounds = false;
                option.inSampleSize = scale;
                bmp = BitmapFactory.decodeFile(filePath, option);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return bmp;
    }

    /*
     * 获取图片宽高比
     */
    public float getImageAspectRatio(Context context, Uri uri) {
        float aspectRatio = 0f;
        try {
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            // An empty path yields 0, and so does a missing file or any exception, so callers can
            // treat 0 as "unknown".
            if (TextUtils.isEmpty(filePath)) return aspectRatio;
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, option);
                option.inJustDecodeBounds = false;
                // The ratio is width over height from the bounds pass only, for example 4000x3000
                // gives about 1.333. EXIF rotation is not applied, so a rotated photo reports its
                // stored orientation.
                aspectRatio = (float) option.outWidth / (float) option.outHeight;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return aspectRatio;
    }

    /*
     * 按EXIF旋转并压缩图片为Jpeg字节数组
     */
    public static byte[] compressImageToBytes(Context context, Uri uri) {
        byte[] bytes = null;
        try {
            Bitmap bitmap = null;
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            // An empty array, not null, is returned here, for a missing file and on any exception,
            // so this method never returns null.
            if (TextUtils.isEmpty(filePath))
                return "".getBytes();
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, option);
                int opWidth = option.outWidth;
                int opHeight = option.outHeight;
                // The EXIF angle is read before decoding so the side that will end up horizontal
                // can be measured against 1200.
                int eDegree = getExifRotationFromUri(context, uri);
                int scale;
                // For a 4000px side, 4000/1200 truncates to 3, which the decoder rounds down to 2,
                // giving 2000px. Sides below 1200 give 0, which is raised to 1 below.
                if (eDegree == 90 || eDegree == 270) {
                    scale = (int) (opHeight / 1200f);
                } else {
                    scale = (int) (opWidth / 1200f);
                }
                if (scale <= 0) {
                    scale = 1;
                }
                option.inJustDecodeBounds = false;
                option.inSampleSize = scale;
                bitmap = BitmapFactory.decodeFile(filePath, option);
                // Only a positive angle triggers rotation. getExifRotationFromUri returns 0, 90,
                // 180 or 270, so 0 leaves the decoded bitmap as is.
                if (eDegree > 0) {
                    bitmap = rotateBitmap(bitmap, eDegree);
                }
                // The bytes are produced before recycling because compressToJpegBytes needs the
                // pixels. A null bitmap from a failed decode throws there, and the catch turns
                // that into an empty array.
                bytes = compressToJpegBytes(bitmap);
                // Only the bitmap held at this point is recycled; the caller receives bytes alone,
                // so no one else holds it.
                if (null != bitmap && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
            } else {
                bytes = "".getBytes();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            bytes = "".getBytes();
        }
        return bytes;
    }

    /*
     * 获取图片尺寸（只限本地URI）
     */
    public String getImageSize(Context context, Uri uri) {
        String size = "";
        try {
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            if (TextUtils.isEmpty(filePath))
                return size;
            if (FileUtils.getInstance().fileExists(filePath)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                // Only the bounds are read, so no pixel memory is decoded for this size query.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, option);
                int opWidth = option.outWidth;
                int opHeight = option.outHeight;
                if (null != bitmap && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                // The result has the form "width,height", for example "4000,3000"; an empty string
                // means the path was empty, the file was missing or an exception occurred.
                size = opWidth + "," + opHeight;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return size;
    }

    /*
     * 将Bitmap压缩成Jpeg格式的字节流
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int quality = 100;
        // The size test uses whole kilobytes, so it only fires from 251 KB (257024 bytes) up.
        // Quality steps 100, 92, 84 and so on down to 12, then 4, and stops there, so at most 13
        // recompressions run. The result can still exceed 250 KB at quality 4. A null bitmap
        // throws before the loop.
        while (os.toByteArray().length / 1024 > 250 && quality > 8) {
            quality -= 8;
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        return os.toByteArray();
    }

    /*
     * byte数组转为流
     */
    public InputStream toInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /*
     * 将输入流中的数据读取为字节数组
     */
    public byte[] readStreamToBytes(InputStream inputStream) {
        ByteArrayOutputStream filecontent = new ByteArrayOutputStream();
        int length = 1024;
        byte[] buffer = new byte[length];
        byte[] bytes = null;
        try {
            // Only the bytes each read returns are kept, so the result is the raw stream data.
            int count;
            // The stream is not closed here; the caller keeps ownership of it.
            while ((count = inputStream.read(buffer, 0, length)) != -1) {
                filecontent.write(buffer, 0, count);
            }
            bytes = filecontent.toByteArray();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        // If a read throws, the partial data is dropped and null is returned.
        return bytes;
    }

    /*
     * 压缩Jpeg等质量的到流
     */
    public InputStream bitmapToJpegStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compression runs at full quality with no size limit, so the whole JPEG is held in memory
        // before the stream is built.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /*
     * 压缩Png指定质量到流
     */
    public InputStream bitmapToPngStream(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, and Bitmap.compress ignores the quality argument for it, so any quality
        // gives the same bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /*
     * 流转为Bitmap
     */
    public Bitmap streamToBitmap(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /*
     * Drawable资源转为流
     */
    public InputStream drawableToStream(Drawable drawable) {
        // The result is JPEG, which has no alpha channel, so transparent areas of the drawable are
        // not kept; drawableToBytes uses PNG and keeps them.
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmapToJpegStream(bitmap);
    }

    /*
     * 流转为Drawable
     */
    public Drawable streamToDrawable(InputStream inputStream) {
        Bitmap bitmap = streamToBitmap(inputStream);
        return bitmapToDrawable(bitmap);
    }

    /*
     * Drawable转为字节数组
     */
    public byte[] drawableToBytes(Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmapToPngBytes(bitmap);
    }

    /*
     * 字节数组转为Drawable
     */
    public Drawable bytesToDrawable(byte[] b) {
        Bitmap bitmap = bytesToBitmap(b);
        return bitmapToDrawable(bitmap);
    }

    /*
     * Bitmap转为字节
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /*
     * 字节转为Bitmap
     */
    public Bitmap bytesToBitmap(byte[] bytes) {
        // An empty array gives null without calling the decoder. A null array throws, unlike
        // decodeBytes, which checks for null.
        return (bytes.length != 0) ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    /*
     * Drawable转为Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // Opaque drawables use RGB_565, half the memory of ARGB_8888. A drawable with no intrinsic
        // size reports -1, and createBitmap rejects a non-positive size with an exception.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle. The new bounds stay on
        // the drawable, so a drawable shared with a view is affected too.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /*
     * Bitmap转为Drawable对象
     */
    public Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /*
     * 根据Id获取资源Bitmap
     */
    public Bitmap loadResourceBitmap(Context context, int id, boolean needScale,
                                     int w, int h) {
        // w and h go through ScreenUtil.dp2px before scaling; with needScale false they are
        // ignored and the decoded bitmap is returned as is.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        if (needScale) {
            return Bitmap.createScaledBitmap(bitmap,
                    ScreenUtil.getInstance().dp2px(context, w), ScreenUtil.getInstance().dp2px(context, h), true);
        } else {
            return bitmap;
        }
    }

    /*
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Bitmap newBitmap = bitmap;
        // For an angle of 0 the same object is returned, so a caller must not recycle the input
        // and keep using the result. Any other angle makes a new bitmap and leaves the input
        // alone; 90 turns a 400x300 bitmap into 300x400.
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            matrix.setRotate(rotate);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return newBitmap;
    }

    /*
     * 获取图片的旋转角度
     */
    public int getExifRotationFromPath(String filePath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // Missing tags read as normal. Only the three pure rotations map to an angle; mirrored
            // and transposed orientations fall to the default and give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Same mapping as getExifRotationFromPath but static, so the static compressImageToBytes can
     * use it, and it returns 0 early for an empty path or a missing file.
     */
    public static int getExifRotationFromUri(Context context, Uri uri) {
        int rotate = 0;
        try {
            String filePath = FileUtils.getInstance().getRealPathFromUri(context, uri);
            if (TextUtils.isEmpty(filePath)) return rotate;
            if (!FileUtils.getInstance().fileExists(filePath)) return rotate;
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return rotate;
    }

    /*
     * 将View转为Bitmap
     */
    public Bitmap captureView(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw. The
        // bitmap shows what the view draws now, at its current size.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /*
     * 保存图片到相册
     */
    public boolean saveBitmapToGallery(Context context, Bitmap bitmap, String path, String filename) {
        boolean result = false;
        // Without mounted external storage nothing is written and false is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savePath = new File(path);
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
            // path and filename are joined with no separator, so path must end in one, as in
            // "/sdcard/Pictures/" + "a.jpg".
            File file = new File(path + filename);
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // true is reported only after compress, flush and close all finish without an
                // IOException.
                result = true;
            } catch (FileNotFoundException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            } finally {
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), filename, null);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + path + filename)));
                } catch (FileNotFoundException e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /*
     * 保存Bitmap到本地，失败时返回null
     */
    public File saveBitmapToFile(Bitmap bitmap, String path, String filename) {
        File destPath = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // These sizes only feed the quality figure below.
            final int contentWidth = 640;
            final int contentHeight = 480;

            File savePath = new File(path);
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
            File file = new File(path + filename);
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(file);
                // 计算出的质量值未被使用，实际以固定质量95压缩
                int quality = (int) ((contentWidth * contentHeight) / Float.valueOf(bitmap
                        .getRowBytes()) / Float.valueOf(bitmap.getHeight()) * 100);
                quality = quality > 100 ? 100 : quality;
                boolean res = bitmap.compress(Bitmap.CompressFormat.JPEG, 95,
                        outputStream);
                // The stream is flushed and closed only when compress reports success.
                if (res) {
                    outputStream.flush();
                    outputStream.close();
                }
                // The file is returned once compress has run, whatever it reported; null comes
                // back only when storage is not mounted or an IOException occurs.
                destPath = file;
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }

        return destPath;
    }

    /*
     * 计算图片缩小比例（不超过8时取2的次幂，否则取8的倍数）
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        int roundedSize = computeSampleSize(options, reqWidth, reqHeight);
        // Sizes up to 8 round up to a power of two: 3 gives 4, 5 gives 8, and 0 or less gives 1.
        // Larger sizes round up to a multiple of 8, so 9 gives 16 and 17 gives 24.
        if (roundedSize <= 8) {
            int val = 1;
            while (val < roundedSize) {
                val <<= 1;
            }
            roundedSize = val;
        } else {
            roundedSize = (roundedSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /*
     * 计算图片缩小比例
     */
    private int computeSampleSize(BitmapFactory.Options options,
                                  int reqWidth, int reqHeight) {
        double w = options.outWidth;
        double h = options.outHeight;

        int initialSize;
        // reqHeight is used as a pixel-count limit: the side factor is the square root of total
        // pixels over that limit. For 4000x3000 with 1000000 this is ceil(sqrt(12)) = 4.
        if (reqHeight == -1) {
            initialSize = 1;
        } else {
            initialSize = (int) Math.ceil(Math.sqrt((w * h)
                    / reqHeight));
        }

        int roundedSize;
        // With a reqWidth, the smaller of the two side ratios is used. For 4000x3000 and 500 that
        // is min(8, 6) = 6.
        if (reqWidth == -1) {
            roundedSize = 128;
        } else {
            roundedSize = (int) Math.min(
                    Math.floor(w / reqWidth),
                    Math.floor(h / reqWidth));
        }
        int sampleSize = initialSize;
        // The larger of the two factors wins when reqWidth is given. In the example 6 >= 4 gives
        // 6, which calculateInSampleSize rounds to 8. When only reqWidth is -1, initialSize stays;
        // when both are -1 the result is 1.
        if (roundedSize >= initialSize) {
            if (reqHeight == -1 && reqWidth == -1) {
                sampleSize = 1;
            } else if (reqWidth != -1) {
                sampleSize = roundedSize;
            }
        }

        return sampleSize;
    }

    /*
     * 使用HttpUrlConnection下载Bitmap
     */
    public Bitmap downloadBitmapWithConnection(String path) {
        java.net.URL url = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            return null;
        }
        Bitmap bitmap = null;

        // The network call runs on the calling thread. On the Android main thread the platform
        // throws NetworkOnMainThreadException, which this catch for IOException does not handle.
        try {
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data that is not an image, which reaches the caller as
            // null.
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e1) {
            CrashReport.postCatchedException(e1);
            e1.printStackTrace();
        }
        return bitmap;
    }

    /*
     * 使用缓冲流下载Bitmap
     */
    public Bitmap downloadBitmapWithStream(String path) {
        Bitmap bitmap = null;
        try {
            // The whole body is buffered in memory, using 2 KB buffers, before decoding. A
            // malformed URL raises MalformedURLException, an IOException, so it is reported and
            // gives null.
            BufferedInputStream in = new BufferedInputStream(
                    new URL(path).openStream(),
                    2 * 1024);
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream,
                    2 * 1024);
            copyStream(in, out);
            in.close();
            // The flush pushes the last buffered bytes into dataStream; without it, toByteArray
            // could miss the tail of the image.
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e1) {
            CrashReport.postCatchedException(e1);
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies until end of stream and closes neither stream; the caller owns both.
     */
    private void copyStream(InputStream in, OutputStream out)
            throws IOException {
        final int IO_BUFFER_SIZE = 2 * 1024;
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /*
     * 加载Fresco图片
     */
    public static void loadFrescoImage(SimpleDraweeView simpleDraweeView, String url) {
        // Progressive rendering lets a progressive JPEG show lower-quality passes while it loads.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        // Passing the view's current controller lets the builder reuse it instead of starting from
        // scratch.
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(simpleDraweeView.getController())
                        .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Unlike readStreamToBytes, this closes the input on success and lets exceptions reach the
     * caller; when a read throws, the stream is left open.
     */
    public static byte[] readStreamFully(InputStream is) throws Exception {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        is.close();
        return data;
    }

    /**
     * A null array yields null. Null options use the default decode; options with
     * inJustDecodeBounds set return null and only fill the bounds.
     */
    public static Bitmap decodeBytes(byte[] data, BitmapFactory.Options opts) {
        if (data == null)
            return null;
        return opts != null ? BitmapFactory.decodeByteArray(data, 0, data.length, opts) :
                BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept: 400x300 to 200x200 uses
     * factors 0.5 and about 0.667. The filter flag smooths the result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = (float) width / w;
        float scaleHeight = (float) height / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
