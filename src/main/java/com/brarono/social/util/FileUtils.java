/*
 * File, asset and archive helpers for an Android app. They read assets and files into lines or
 * strings; copy, create, delete and list files and folders; save streams and URL downloads; map
 * image Uris to paths; count frames in an audio file to estimate its length; and unzip archives
 * while keeping every entry inside the target folder. Most methods catch their own exceptions,
 * send them to the CrashReport crash reporter and return null, empty or partial results instead of
 * throwing; copyFile is the public exception, since read and write errors reach its caller.
 * downloadFile goes through fileExists and saveStreamToFile. unzipFile goes through
 * isInsideFolder, resolveZipEntryFile, unzipOneDirFile and finally deleteByPath.
 */
package com.brarono.social.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 类FileUtils.java的实现描述：文件操作类
 */
public class FileUtils {
    /**
     * Shared instance, created on the first getInstance call; the class holds no other state, so
     * each method depends only on its arguments and the file system.
     */
    private static FileUtils instance = null;

    public static FileUtils getInstance(){
        if(instance == null){
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * 获取文件内容
     * 
     * @param fileName
     * @return List<String> 返回类型，读取失败时为null
     */
    public List<String> readAssetLines(Context context, String fileName) {
        // Stays null only when opening or reading the asset throws; an empty asset yields an empty
        // list.
        List<String> strings = null;
        try {
            strings = new ArrayList<String>();
            String line;
            // 亦可用FileInputStream读取在/data/data/PACKAGE_NAME下的文件
            InputStream is = context.getResources().getAssets()
                    .open(fileName);
            // Lines are decoded as UTF-8, and readLine drops the line terminators.
            BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            while ((line = br.readLine()) != null) {
                strings.add(line);
            }

        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            // Lines already collected are discarded, so callers see null rather than a partial
            // list.
            strings = null;
        }
        return strings;
    }

    public int getDrawableId(Context context, String name) {
        // Looks the name up among the app's drawable resources; getIdentifier returns 0 when no
        // such resource exists.
        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }
    
    /**
     * 复制单个文件
     * 
     * @param sourceFile
     *            File 原文件
     * @param destFilePath
     *            String 复制后路径
     */

    public void copyFile(File sourceFile,String destFilePath)
            throws IOException {

        // Both streams start as null so the finally block closes only the ones that were actually
        // opened.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {

            fis = new FileInputStream(sourceFile);
            // FileOutputStream truncates an existing destination, so the copy replaces any old
            // content instead of appending to it.
            fos = new FileOutputStream(destFilePath);

            int length;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks and writes only the bytes each read returned, so the last
            // short chunk adds no padding.
            while ((length = fis.read(buffer)) != -1)
                fos.write(buffer, 0, length);
        } finally {

            // Open, read and write failures propagate to the caller, but close failures are only
            // reported, so a failed close cannot mask the original exception.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    CrashReport.postCatchedException(e);;
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                    CrashReport.postCatchedException(e);
                }
            }

        }
    }

    /**
     * 判断文件是否存在， 若不存在就新建一个文件
     * 
     * @param file
     * @return File 返回类型，新建失败时为null
     */
    public File ensureFileExists(File file) {
        try {
            // 文件不存在，则新建
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                // 再判断该目录是否存在，不存在就新建
                if (!parentFile.exists()) {
                    // The result of mkdirs is not checked; if the folder is still missing,
                    // createNewFile throws IOException and the method returns null.
                    parentFile.mkdirs();
                }
                // 文件不存在才新建
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            return null;
        }
        return file;
    }

    public File ensureFileExistsByPath(String path) {
        return ensureFileExists(new File(path));
    }

    /**
     * 
     * @param path
     *            目录或文件的路径
     */
    public void deleteByPath(String path) {
        File file = new File(path);
        // 递归函数
        deleteRecursively(file);
    }

    /**
     * 删除文件；如果是文件夹，递归删除其中的文件（文件夹本身保留）
     * 
     * @param file
     *            File 类型
     */
    public void deleteRecursively(File file) {
        // A path that does not exist is ignored quietly.
        if (file.exists()) {
            if (file.isFile()) { // 是文件，则不需要递归，直接删除
                file.delete();
            } else if (file.isDirectory()) { // 如果是目录，则递归处理
                // Only files are deleted; every directory, including the one passed in, stays in
                // place but is emptied.
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) { // 得到所有子文件和子目录,递归执行
                    deleteRecursively(files[i]);
                }
            }
        }
    }

    /**
     * 从指定行开始读取若干行
     * 
     * @param file
     *            文件
     * @param startLine
     *            起始行（从1开始）
     * @param lineLength
     *            需要读取的行数
     * @return List<String> 返回类型，参数无效或文件不存在时为null
     */
    public List<String> readLinesInRange(File file, int startLine,
                                         int lineLength) {
        List<String> strings = null;
        String line;
        // Invalid arguments return null, while a valid file that has fewer lines returns an empty
        // list, so callers can tell the two apart.
        if (file == null || startLine < 1 || lineLength < 1) {
            return strings;
        }
        if (file.exists()) {
            FileReader fReader = null;
            try {
                // 文件大时，一行一行的处理，读一行，处理一行，这里可以处理一行，再读一行
                strings = new ArrayList<String>();
                // The list is created before the file is opened, so an exception while reading
                // returns the lines collected so far, not null.
                fReader = new FileReader(file);
                LineNumberReader lReader = new LineNumberReader(fReader);
                boolean error = false;
                for (int hop = 1; hop < startLine; hop++)
                    if (lReader.readLine() == null) {
                        error = true;
                        break;
                    }
                if (!error) {
                    for (int hop = startLine; hop < startLine + lineLength
                            && (line = lReader.readLine()) != null; hop++) {
                        strings.add(line);
                    }
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            } finally {
                try {
                    if (fReader != null) {
                        fReader.close();
                    }
                } catch (IOException e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            }
        }
        return strings;
    }

    /**
     * 若不存在，则建文件夹
     * 
     * @param path
     * @return boolean 返回类型
     */
    public boolean ensureDirectoryExists(File path) {
        boolean result = false;
        try {
            // 文件夹不存在,则新建
            if (!path.exists()) {
                // The value mkdirs returns is not checked, so the method reports true unless an
                // exception was thrown, even if the folder could not be made.
                path.mkdirs();
            }
            result = true;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public File createDirectory(String path) {
        File dir = new File(path);
        // mkdir makes only the last path level; the File is returned whether or not it now exists.
        dir.mkdir();
        return dir;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public File createDirectories(String path) {
        File dir = new File(path);
        // mkdirs also makes missing parent folders; its result is not checked and the File is
        // returned either way.
        dir.mkdirs();
        return dir;
    }

    public boolean fileExists(String path) {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public File saveStreamToFile(String directory, String fileName,
                                 InputStream inputStream) {
        File outputFile = null;
        FileOutputStream output = null;
        try {
            // The caller keeps ownership of inputStream: it is read to the end here but never
            // closed.
            createDirectories(directory);
            // The file is created before the stream is read; a failed read deletes it again, so no
            // empty or partial file is left behind.
            outputFile = ensureFileExistsByPath(directory + "/" + fileName);
            output = new FileOutputStream(outputFile);
            byte buffer[] = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1)
                output.write(buffer, 0, length);
            // On success the written file is returned; any failure returns null.
            output.flush();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            if (outputFile != null) {
                outputFile.delete();
                outputFile = null;
            }
        } finally {
            try {
                // If creating the directories or file fails, output is still null; the resulting
                // exception is caught and reported, and null is returned.
                output.close();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }
        return outputFile;
    }

    /**
     * 通过url下载文件
     * 
     * @param strUrl
     * @param fileStorePath
     *            下载文件存储的目录
     */
    public void downloadFile(String strUrl, String fileStorePath) {
        // The substring keeps the last slash, so fileName starts with "/", for example "/a.png";
        // java.io.File folds the doubled separator when the path is built.
        String fileName = strUrl.substring(strUrl.lastIndexOf("/"));
        // A file already present under that name is kept and nothing is downloaded.
        if (fileExists(fileStorePath + "/" + fileName)) {
            return;
        } else {
            try {
                URL url = new URL(strUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                InputStream inputStream = connection.getInputStream();
                // saveStreamToFile catches its own errors, so the catch below sees only URL and
                // connection failures.
                saveStreamToFile(fileStorePath, fileName, inputStream);
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
            }

        }
    }

    public String readFileAsString(File file) {
        Reader reader = null;
        BufferedReader bufferedReader = null;
        String string = "";
        try {
            reader = new FileReader(file);
            bufferedReader = new BufferedReader(reader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                } else {
                    // Each line is trimmed and ended with "\r\n", including the last, so a
                    // two-line file "a" / " b" becomes "a\r\nb\r\n".
                    string += line.trim() + "\r\n";
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        } finally {
            try {
                // When the file cannot be opened, reader is still null; the NullPointerException
                // from close is caught here and the text read so far is returned.
                reader.close();
                bufferedReader.close();
            } catch (Exception ex) {
                CrashReport.postCatchedException(ex);
                ex.printStackTrace();
            }
        }
        System.out.println("string=" + string);
        return string;
    }

    public String getRealPathFromUri(Context context, Uri imageUri) {
        String imgPath = null;
        if (null != imageUri) {
            String scheme = imageUri.getScheme();
            // Only content and file schemes produce a path; any other scheme leaves the result
            // null.
            if (0 == scheme.compareTo(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(imageUri, null, null, null, null);
                if (null != cursor && cursor.moveToFirst()) {
                    // Reads the media DATA column of the first row; getColumnIndexOrThrow throws
                    // if the provider has no such column.
                    int colum_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imgPath = cursor.getString(colum_index);
                    // Paths under neither root get "/mnt" in front, for example "/sdcard/a.jpg"
                    // becomes "/mnt/sdcard/a.jpg".
                    if (!imgPath.startsWith("/storage") && !imgPath.startsWith("/mnt")) {
                        imgPath = "/mnt" + imgPath;
                    }
                    cursor.close();
                }
            } else if (0 == scheme.compareTo(ContentResolver.SCHEME_FILE)) {
                String imageUrl = imageUri.toString();
                // A file Uri names the file itself: its path is used as it is.
                imgPath = imageUrl.replace("file://", "");
            }
        }
        return imgPath;
    }
    
    public Uri getImageUri(Context context, String path, String imageName) {
        File file = createImageFile(context, path, imageName);
        return Uri.fromFile(file);
    }
    
    public File createImageFile(Context context, String path, String imageName) {
        File localFile = null;
        // Returns null without creating anything when external storage is not mounted; path itself
        // is used as given.
        if ((isExternalStorageMounted())) {
            File localFile2 = new File(path);
            if (!localFile2.exists()) {
                localFile2.mkdirs();
            }
            // ".jpg" is always appended to imageName, so callers pass the name without an
            // extension.
            localFile = new File(path, imageName + ".jpg");

            try {
                // An existing file is kept, not replaced: createNewFile then returns false and the
                // same File is still returned.
                localFile.createNewFile();
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
                localFile = null;
            }
        }
        return localFile;
    }
    
    public boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }
    
    public Uri getFileUri(@SuppressWarnings("unused") Activity activity, String destPath) {
        String uri = "file://" + destPath;
        return Uri.parse(uri);
    }

    public Uri getFileUri(String destPath) {
        String uri = "file://" + destPath;
        return Uri.parse(uri);
    }

    public Vector<String> listFilesWithSuffix(String directoryPath, String suffix) {
        Vector<String> files = new Vector<String>();
        // listFiles returns null for a missing folder or a plain file, which yields an empty
        // Vector.
        File[] listFiles = new File(directoryPath).listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                if (!listFiles[i].isDirectory()) {
                    String fileName = listFiles[i].getName();
                    // Only the file name is trimmed and lowercased, so suffix must be given in
                    // lowercase: ".jpg" matches "A.JPG ", but ".JPG" matches nothing.
                    if (fileName.trim().toLowerCase().endsWith(suffix)) {
                        // Bare names are collected, not full paths.
                        files.add(fileName);
                    }
                }
            }
        }
        return files;
    }

    public int getAmrDuration(File file) {
        long duration = 0;
        // Indexed by four bits taken from each header byte; each entry plus one is the distance
        // from one header byte to the next.
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        RandomAccessFile randomAccessFile = null;
        try {
            // Opened in "rw" mode; only reads are done here.
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = file.length();// 文件的长度
            int pos = 6;// 设置初始位置
            int frameCount = 0;// 初始帧数
            int packedPos = -1;
            byte[] datas = new byte[1];// 初始数据值
            // Walks from header byte to header byte, one frame each; for example byte 0x3C gives
            // (0x3C >> 3) & 0x0F = 7 and moves 26 + 1 = 27 bytes ahead.
            while (pos <= length) {
                randomAccessFile.seek(pos);
                // The loop runs while pos <= length, so reaching pos == length ends it here,
                // adding (length - 6) / 650 to the frame total.
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
            // For a 33-byte file whose byte 6 is 0x3C: one frame gives pos 33, the failing read
            // adds 27 / 650 = 0, and the result is 20.
            duration += frameCount * 20;// 帧数*20
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            }
        }

        // Converts the long through a String; a value outside the int range throws
        // NumberFormatException, which is not caught here.
        return Integer.valueOf(String.valueOf(duration));
    }
    
    public void renameFile(String oldPath, String newPath){
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // The result of renameTo is ignored, so callers are not told when the rename fails.
        oldFile.renameTo(newFile);

    }

    public String generateWavFileName() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        Timestamp mTimestamp = new Timestamp(System.currentTimeMillis());
        String mDateTime = mSimpleDateFormat.format(mTimestamp);
        // Removing dashes and underscores leaves only digits, so the name has a fixed date-time
        // part plus two or three millisecond digits; two calls in the same millisecond return the
        // same name.
        String fileName = mDateTime.replace("-", "").replace("_", "");
        return fileName + ".wav";
    }
    
    /**
     * 解压缩zip到指定的路径，完成后删除zip文件
     * 
     * @param zipFilePath
     *            ZIP的路径
     * @param distinationFileFolderPath
     *            要解压缩路径
     */
    public void unzipFile(String zipFilePath, String distinationFileFolderPath) {
        try {
            ZipFile mZipFile = new ZipFile(zipFilePath);
            Enumeration<?> entries = mZipFile.entries();
            ZipEntry mZipEntry = null;
            byte[] buffer = new byte[1024];
            int length = 0;
            while (entries.hasMoreElements()) {
                mZipEntry = (ZipEntry) entries.nextElement();

                // Entries whose name contains these markers anywhere are skipped, including their
                // whole folders.
                if (mZipEntry.getName().contains("__MACOSX") || mZipEntry.getName().contains(".DS_Store")) {
                    continue;
                }
                File destinationFolder = new File(distinationFileFolderPath);
                // Checks the raw entry name first, so a name such as "../x" that resolves outside
                // the destination is skipped.
                if (!isInsideFolder(destinationFolder, new File(destinationFolder, mZipEntry.getName()))) {
                    continue;
                }
                if (mZipEntry.isDirectory()) {
                    unzipOneDirFile(mZipEntry, distinationFileFolderPath);
                } else {
                    // Also creates the entry's parent folders as it builds the path.
                    File entryFile = resolveZipEntryFile(distinationFileFolderPath,mZipEntry.getName());
                    // Checked again because the re-encoded name may resolve to a different path
                    // than the raw one checked above.
                    if (!isInsideFolder(destinationFolder, entryFile)) {
                        continue;
                    }
                    BufferedOutputStream mOutputStream = new BufferedOutputStream(new FileOutputStream(entryFile));
                    BufferedInputStream mInputStream = new BufferedInputStream(mZipFile.getInputStream(mZipEntry));
                    while ((length = mInputStream.read(buffer, 0, 1024)) != -1) {
                        mOutputStream.write(buffer, 0, length);
                    }
                    mInputStream.close();
                    mOutputStream.close();
                }
            }
            // The zip is deleted only after every entry has been processed; any exception ends
            // extraction and leaves the zip in place.
            mZipFile.close();
            deleteByPath(zipFilePath);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/out2/x" from passing as inside
        // "/data/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // Canonical paths resolve ".." and symbolic links before comparing; the folder itself also
        // counts as inside.
        return target.equals(base) || target.startsWith(prefix);
    }
    
    /**
     * @param distinationFileFolderPath 这个路径是需要解压缩到的文件夹地址
     * @param mZipEntryName
     * @return
     */
    public static File resolveZipEntryFile(String distinationFileFolderPath, String mZipEntryName) {
        // For "a/b/c.txt" the segments are a, b and c.txt: folders dest/a/b are created and
        // dest/a/b/c.txt is returned.
        String[] subFolderPaths = mZipEntryName.split("/");
        File subFolder = new File(distinationFileFolderPath);
        // 这里对subFolderPaths.length-1是需要去掉文件名称的缘故
        if (subFolderPaths.length > 0) {
            for (int j = 0; j < subFolderPaths.length - 1; j++) {
                String mSubFolderName = subFolderPaths[j];
                try {
                    // Each segment's ISO-8859-1 bytes are decoded again as GB2312; if that charset
                    // is unsupported, the segment is kept unchanged.
                    mSubFolderName = new String(mSubFolderName.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
                subFolder = new File(subFolder, mSubFolderName);
            }
            // Creates every missing folder on the path, as a side effect of resolving the name.
            if (!subFolder.exists()) {
                subFolder.mkdirs();
            }

            String filePath = subFolderPaths[subFolderPaths.length - 1];
            try {
                filePath = new String(filePath.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
            subFolder = new File(subFolder, filePath);
        }
        return subFolder;
    }
    
    
    /**
     * 解压缩一个目录
     * 
     * @param mZipEntry
     *            ZIP中的某一个实体（这里可能是文件夹等）
     * @param distinationFolderPath
     *            需要解压缩到的路径
     * @throws IOException
     *             解压缩的过程中会抛出异常
     */
    private void unzipOneDirFile(ZipEntry mZipEntry, String distinationFolderPath) throws IOException {
        String zipEntryName = mZipEntry.getName();
        // As in resolveZipEntryFile, only the entry name is re-encoded, and it is placed inside the
        // destination folder. mkdir creates only the last level and fails quietly if the parent is
        // absent.
        zipEntryName = new String(zipEntryName.getBytes("8859_1"),"GB2312");
        File mFile = new File(distinationFolderPath, zipEntryName);
        mFile.mkdir();
    }

    public Boolean hasNonEmptySubdirectory(String rootDir, String mark){
        // listFiles returns null for a missing folder, which yields false.
        File [] files = new File(rootDir).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // True for the first subfolder that is not empty and whose name contains mark;
                // plain files are ignored.
                if (file.isDirectory() && file.listFiles().length > 0 && file.getName().contains(mark)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> listNonEmptySubdirectories(String rootDir){
        List<String> listDir = new ArrayList<String>();
        File [] files = new File(rootDir).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory() && file.listFiles().length > 0) {
                    // Folder names only, in the order listFiles returns them, which is not sorted.
                    listDir.add(file.getName());
                }
            }
        }
        return listDir;
    }


    public String readFileText(String filePath) {
        StringBuilder builder = new StringBuilder();
        try {
            File file = new File(filePath);
            InputStream in = new java.io.FileInputStream(file);
            int tempbyte;
            // Each byte becomes one char from 0 to 255, so bytes are mapped one to one rather than
            // decoded as a multi-byte charset.
            while ((tempbyte = in.read()) != -1) {
                builder.append((char)tempbyte);
            }
            in.close();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        // A failure returns whatever was read before it, or "" if the file could not be opened.
        return builder.toString();
    }

    public String readAssetText(Context context, String fileName) {
        String string = "";
        try {
            // 亦可用FileInputStream读取在/data/data/PACKAGE_NAME下的文件
            InputStream is = context.getResources().getAssets().open(fileName);
            // available() sets the buffer size, and a single read then fills it.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // 将读取的字节按GB2312转为字符串
            string = new String(buffer, "GB2312");
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // Stays "" when the asset is missing or cannot be decoded.
        return string;
    }



}
