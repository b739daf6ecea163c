/*
 * Performs HTTP GET, form POST and multipart file-upload requests with HttpURLConnection and
 * routes the response text to a JsonCallback. Each synchronous method opens one connection,
 * blocks, and returns the body when the status is 200 and null otherwise. The asynchronous
 * overloads wrap these methods in AsyncTask subclasses. Their onPostExecute hands the string to a
 * CallBack, which forwards it to dealResult, and dealResult picks a JsonUtils parser from the
 * callback's type. Uploads share the static multipart boundary: form fields are written first,
 * then file parts, then a closing marker.
 */
package com.miriro.jlongwork.net.io;

import android.os.AsyncTask;

import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class BaseHttpUtil {

    private static final String ENCODING = "UTF-8";
    private static final String prefix = "--";
    private static final String lineend = "\r\n";
    /**
     * Generated once when the class loads, so every multipart request in the process uses the same
     * boundary string.
     */
    private static String boundary = UUID.randomUUID().toString();
    /**
     * Built during class initialization from the boundary value at that moment; if boundary were
     * reassigned later, endline would still hold the old value.
     */
    private static final String endline = prefix + boundary + prefix + lineend;

    static String OWNER = "tgandroid";

    /**
     * 处理json webservice返回的结果
     * @param result 返回的结果
     * @param callBack 回调接口
     * @param objectClazz 解析json用到的javabean的class参数
     */
    private static void dealResult(String result, JsonCallback callBack, Class<?> objectClazz){
        // Only these four type values are handled; a callback with any other type receives
        // nothing. A null result from a failed or non-200 request cannot be parsed by JsonUtils,
        // so it ends in the parser's catch branch as code -100. TYPE_JSON instead passes the null
        // straight through.
        if (callBack.getType() == JsonCallback.TYPE_NO_DATA)
            JsonUtils.parseJsonNoData(result, callBack);
        else if (callBack.getType() == JsonCallback.TYPE_OBJECT)
            JsonUtils.parseJsonObject(result, objectClazz, callBack);
        else if (callBack.getType() == JsonCallback.TYPE_LIST)
            JsonUtils.parseJsonList(result, objectClazz, callBack);
        else if (callBack.getType() == JsonCallback.TYPE_JSON){
            callBack.resp(result);
        }
    }

    /**
     * 调用post json的webservice
     * @param toURL 接口的url地址
     * @param content 参数
     * @param callBack 回调方法
     * @param oClass javabean的clsss类型
     */
    static void requestPOSTWebService(String toURL, String content,
                                     final JsonCallback callBack, final Class<?> oClass){
        // Returns at once; dealResult runs later on the main thread from onPostExecute. AsyncTask
        // requires execute to be called from the main thread.
        new POSTWebService(toURL, content, new CallBack() {
            @Override
            public void resp(String result) {
                dealResult(result, callBack, oClass);
            }
        }).execute();
    }

    /**
     * 调用get json的webservice
     * @param toURL 接口的url地址
     * @param content 参数
     * @param callBack 回调方法
     * @param oClass javabean的clsss类型
     */
    static void requestGETWebService(String toURL, String content,
                                    final JsonCallback callBack, final Class<?> oClass){
        // Same flow as the POST overload, with the blocking GET method run in the background.
        new GetWebService(toURL, content, new CallBack() {
            @Override
            public void resp(String result) {
                dealResult(result, callBack, oClass);
            }
        }).execute();
    }

    /**
     * 调用post json的webservice，同步方法
     * @param toURL 接口的url地址
     * @param content 参数
     * @return result 返回的值
     */
    static String requestPOSTWebService(String toURL, String content){
        // Returns null unless the server answers 200; any exception is printed and also yields
        // null.
        String result = null;
        PrintWriter out = null;
        BufferedReader in = null;
        InputStreamReader isr = null;
        try {
            JLongLogs.e("fromurl -- " + toURL);
            JLongLogs.e("content -- " + content);
            URL url = new URL(toURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // content is written unchanged, so the caller must pass an already form-encoded string
            // such as a=1&b=2.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Connecting and reading each have a 10000 ms limit; a timeout throws and is caught
            // below, leaving result null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // PrintWriter encodes the body with the platform default charset.
            out = new PrintWriter(conn.getOutputStream());
            out.print(content);
            out.flush();
            if (conn.getResponseCode() == 200){
                isr = new InputStreamReader(conn.getInputStream());
                in = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line terminators, so a multi-line body comes back joined into one
                // line.
                while ((line = in.readLine()) != null) {
                    builder.append(line);
                }
                result = builder.toString();
            }
            // The connection caches the status, so this second getResponseCode call does not send
            // the request again.
            JLongLogs.i("conn.getResponseCode()  :  " + conn.getResponseCode());
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These closes run whether or not the request succeeded, and each reader close has its
            // own catch so one failure does not skip the next.
            if (out != null){
                out.close();
            }
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (isr != null)
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        JLongLogs.e("result -- " + result);
        return result;
    }

    /**
     * 调用get json的webservice，同步方法
     * @param toURL 接口的url地址
     * @param content 参数
     * @return result 返回的值
     */
    static String requestGETWebService(String toURL, String content){
        String result = null;
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        JLongLogs.d("fromurl -- " + toURL);
        JLongLogs.d("content -- " + content);
        // Runs before the try, so a null content throws NullPointerException to the caller instead
        // of returning null. Spaces become %20 before the string goes through
        // StringUtils.getURLEncoderString.
        content = content.replaceAll(" ", "%20");
        try {
            // The query is appended after a literal ?, so toURL must not already carry a query
            // string.
            URL url = new URL(toURL + "?" + StringUtils.getURLEncoderString(content));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Connect and read timeouts are 9000 ms each.
            conn.setConnectTimeout(9000);
            conn.setReadTimeout(9000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // getResponseCode sends the request; only a 200 body is read, and any other status
            // leaves result null.
            if (conn.getResponseCode() == 200){
                is = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while( (len = is.read(buffer)) != -1){
                    baos.write(buffer, 0, len);
                }
                // Decoded with the platform default charset, whereas readStream names UTF-8.
                result = new String(baos.toByteArray());
            }
            JLongLogs.i("httpResponse.getStatusLine().getStatusCode() : " + conn.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if (is != null){
                    is.close();
                }
                if (baos != null){
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        JLongLogs.d ("result -- " + result);
        return result;
    }

    /**
     * 单文件上传
     * @param fileKey 上传文件的表单名称
     * @param url 上传url地址
     * @param file 文件
     * @param paramMap 参数类型string
     * @param isFileExit 如果本地已经存在上传文件，则传true
     * @param callBack 回调
     * @param oClass javabean的clsss类型
     */
    static void requestUploadFile(String fileKey, String url, File file, Map<String, String> paramMap, boolean isFileExit,
                                  final JsonCallback callBack, final Class<?> oClass){
        // Wraps the single file in a one-element list so single and list uploads share the same
        // multipart writer.
        JLongLogs.e("filePath -- " + file.getPath());
        List<File> lst = new ArrayList<>();
        lst.add(file);
        requestUploadFile(fileKey, url, lst, paramMap, isFileExit, callBack, oClass);
    }

    /**
     * 文件组上传
     * @param fileKey 上传文件的表单名称
     * @param url 上传url地址
     * @param files 所有上传的文件列表
     * @param paramMap 参数类型string
     * @param isFileExit 如果本地已经存在上传文件，则传true
     * @param callBack 回调
     * @param oClass javabean的clsss类型
     */
    private static void requestUploadFile(String fileKey, String url, List<File> files, Map<String, String> paramMap,
                                         boolean isFileExit, final JsonCallback callBack, final Class<?> oClass){
        // Runs the blocking list upload on a background thread and parses its result through
        // dealResult on the main thread.
        new UploadFile(fileKey, url, files, paramMap, isFileExit, new CallBack() {
            @Override
            public void resp(String result) {
                dealResult(result, callBack, oClass);
            }
        }).execute();
    }

    /**
     * 同步的单文件上传
     * @param fileKey 上传文件的表单名称
     * @param url 上传url地址
     * @param file 文件
     * @param paramMap 参数类型string
     * @param isFileExit 如果本地已经存在上传文件，则传true
     * @return 返回的的字符串
     */
    static String requestUploadFile(String fileKey, String url, File file, Map<String,String> paramMap, boolean isFileExit){
        JLongLogs.d("filePath -- " + file.getPath());
        List<File> lst = new ArrayList<>();
        lst.add(file);
        // Same one-element wrapping as the async single-file overload, but the result is returned
        // directly.
        return requestUploadFile(fileKey, url, lst, paramMap, isFileExit);
    }

    /**
     * 同步的文件组上传
     * @param fileKey 上传文件的表单名称
     * @param url 上传url地址
     * @param files 所有上传的文件列表
     * @param paramMap 参数类型string
     * @param isFileExit 如果本地已经存在上传文件，则传true
     * @return 返回的的字符串
     */
    static String requestUploadFiles(String fileKey, String url, List<File> files, Map<String, String> paramMap,
                                            boolean isFileExit){
        // Only logs each absolute path; the request itself is the private list overload.
        for (int n = 0 ; n < files.size() ; n ++)
            JLongLogs.d("requestUploadFiles :　" + files.get(n).getAbsolutePath());
        return requestUploadFile(fileKey, url, files, paramMap, isFileExit);
    }

    /**
     * 同步的上传文件，只是需要基础的http协议即可
     * @param fileKey 上传文件的表单名称
     * @param url 上传url地址
     * @param files 所有上传的文件列表
     * @param paramMap 参数类型string
     * @param isFileExit 如果本地已经存在上传文件，则传true
     * @return 返回的的字符串
     */
    private static String requestUploadFile(String fileKey, String url, List<File> files, Map<String, String> paramMap,
                                          boolean isFileExit){
        HttpURLConnection conn = null;
        BufferedOutputStream bos = null;
        DataOutputStream dos = null;
        InputStream inputStream = null;
        JLongLogs.e("fromurl -- " + url);
        // paramMap.toString() runs before the try, so a null map throws to the caller. An empty
        // map is fine and writes no field parts.
        JLongLogs.e("content -- " + paramMap.toString());
        String result = null;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            // Only a 60000 ms read timeout is set; connecting uses the connection's default.
            conn.setReadTimeout(60000);// 读取超时时间
            conn.setDoInput(true);// 允许输入
            conn.setDoOutput(true);// 允许输出
            // Chunk length 0 selects the default chunk size, so the body streams out as it is
            // written and no Content-Length has to be known in advance.
            conn.setChunkedStreamingMode(0);
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Charset", ENCODING);
            // The boundary in this header must match the one addFormField and addFormFile write,
            // which is why all three read the same static field.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            bos = new BufferedOutputStream(conn.getOutputStream());
            dos = new DataOutputStream(bos);
            // Order matters: field parts come first, then file parts, then endline. The flush must
            // come before getResponseCode so the whole body is sent before the status is read.
            addFormField(paramMap, dos);
            addFormFile(fileKey, files, dos, isFileExit);
            dos.write(endline.getBytes());
            dos.flush();
            int status = conn.getResponseCode();
            JLongLogs.i("conn.getResponseCode()  :  " + status);
            // A non-200 status leaves result null; readStream closes the input stream itself.
            if (status == 200) {
                inputStream = conn.getInputStream();
                result = readStream(inputStream);
            }
            dos.close();
            bos.close();
            conn.disconnect();
        } catch (Exception e) {
            // Errors are only logged, and the method then returns null.
            JLongLogs.e(e.getMessage());
        } finally {
            // Closing again here covers the paths where an exception skipped the closes in the try
            // block.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (dos != null) {
                    dos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                JLongLogs.e(e.getMessage());
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        JLongLogs.e("result -- " + result);
        return result;
    }

    /**
     * 设置表单参数方法
     * @param paramMap 参数类型string
     * @param outputStream 输出流
     * @throws IOException 异常
     */
    private static void addFormField(Map<String,String> paramMap, OutputStream outputStream) throws IOException {

        // Builds one part per entry: --boundary, CRLF, a Content-Disposition line naming the key,
        // a blank line, the value and CRLF. For {a=1} that is
        // --<boundary>\r\nContent-Disposition:form-data;name="a"\r\n\r\n1\r\n.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            sb.append(prefix);
            sb.append(boundary);
            sb.append(lineend);
            sb.append("Content-Disposition:form-data;name=\"").append(entry.getKey()).append("\"").append(lineend);
            sb.append(lineend);
            sb.append(entry.getValue());
            sb.append(lineend);
        }
        // Nothing is written for an empty map. getBytes uses the platform default charset for keys
        // and values.
        if (sb.length() > 0) {
            outputStream.write(sb.toString().getBytes());
            outputStream.flush();
        }
    }

    /**
     * 读取输入流，返回读取到的字符内容
     *
     * @param inputStream 输入流
     * @return 读取到的字符串，输入流为null时返回空串
     * @throws IOException 异常
     */
    private static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = null;
        byte[] buffer;
        // A null stream yields an empty string rather than null.
        if (inputStream != null) {
            bos = new ByteArrayOutputStream();
            buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Also closes the caller's stream, so the caller must not read from it afterwards.
            bos.close();
            inputStream.close();
        }
        // The collected bytes are decoded as UTF-8.
        return inputStream == null ? "" : new String(bos.toByteArray(), ENCODING);
    }

    /**
     * 上传文件的Content-Disposition: form-data; name="" 表单名称为fileKey
     *
     * @param fileKey 文件的key
     * @param files 文件
     * @param outputStream    输出流
     * @param isFileExist 文件是否存在
     * @throws IOException 异常
     */
    private static void addFormFile(String fileKey, List<File> files, OutputStream outputStream, boolean isFileExist) throws IOException {
        // Each file gets its own part under the same fileKey, with filename taken from
        // File.getName, the last path segment.
        for (File file : files) {
            StringBuilder split = new StringBuilder();
            split.append(prefix);
            split.append(boundary);
            split.append(lineend);
            split.append("Content-Disposition: form-data;");
            split.append("name=\"").append(fileKey).append("\";");
            split.append(" filename=\"").append(file.getName()).append("\"");
            split.append(lineend);
            split.append("Content-Type: application/octet-stream; charset=" + ENCODING);
            split.append(lineend);
            split.append(lineend);
            outputStream.write(split.toString().getBytes());
            // When isFileExist is false only the part headers are written, so that part's body is
            // empty.
            if (isFileExist) {
                InputStream is = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies 1024 bytes at a time; read returns -1 at end of file.
                    while ((len = bis.read(buffer, 0, 1024)) != -1) {//每次读取1KB的文件流
                        outputStream.write(buffer, 0, len);
                    }
                } finally {
                    // Closing in finally releases the file even if writing to the connection
                    // fails.
                    is.close();
                    bis.close();
                }
            }
            // A CRLF ends this file's content before the next boundary line.
            outputStream.write(lineend.getBytes());
        }
        // After the last file, --boundary-- marks the end of the parts; with an empty list only
        // this marker is written.
        StringBuilder split = new StringBuilder();
        split.append(prefix);
        split.append(boundary);
        split.append(prefix);
        split.append(lineend);
        outputStream.write(split.toString().getBytes());
        outputStream.flush();
    }

    /**
     * Receives the raw response string, possibly null, on the main thread from the AsyncTask
     * classes below.
     */
    interface CallBack {
        void resp(String result);
    }

    /**
     * Each instance carries one request and, as with any AsyncTask, can be executed only once.
     */
    private static class POSTWebService extends AsyncTask<Void, Void, String> {

        CallBack callBack;
        String url, content;

        POSTWebService(String url, String content, CallBack callBack) {
            this.content = content;
            this.url = url;
            this.callBack = callBack;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread, so the blocking connection does not stall the UI.
            return requestPOSTWebService(url, content);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so callbacks may update views.
            callBack.resp(result);
        }
    }

    /**
     * Same structure as POSTWebService, calling the blocking GET method instead.
     */
    private static class GetWebService extends AsyncTask<Void, Void, String> {

        CallBack callBack;
        String url, content;

        GetWebService(String url, String content, CallBack callBack) {
            this.content = content;
            this.url = url;
            this.callBack = callBack;
        }

        @Override
        protected String doInBackground(Void... params) {
            return requestGETWebService(url, content);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            callBack.resp(result);
        }
    }

    /**
     * Holds the upload arguments until doInBackground runs. The files list is kept by reference,
     * so changing it before the task runs changes what is uploaded.
     */
    private static class UploadFile extends AsyncTask<Void, Void, String> {

        String fileKey, url;
        Map<String,String> paramMap;
        boolean isFileExit;
        List<File> files;
        CallBack callBack;

        UploadFile(String fileKey, String url, List<File> files, Map<String,String> paramMap, boolean isFileExit,
                          CallBack callBack) {
            this.fileKey = fileKey;
            this.url = url;
            this.files = files;
            this.paramMap = paramMap;
            this.isFileExit = isFileExit;
            this.callBack = callBack;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Calls the private list overload of requestUploadFile.
            return requestUploadFile(fileKey, url, files, paramMap, isFileExit);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            callBack.resp(result);
        }
    }
}
