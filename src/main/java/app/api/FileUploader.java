/*
 * Uploads a local file to the image endpoint as a multipart POST and extracts the stored file's
 * URL from the JSON reply. uploadFile blocks on the network and reports these failures as an empty
 * string. uploadFileAsync runs it on an UploadThread and hands the result back through an
 * UploadHandler created on the calling thread.
 */
package app.api;

import android.os.Handler;

import org.apache.http.entity.mime.content.FileBody;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {

	/**
	 * Computed once when the class loads, so it uses whatever apiRoot() returns at that moment.
	 */
	public static final String UPLOAD_URL = ApiClient.apiRoot() + "/v1.0/file-server/image.json";

	/**
	 * upload file.
	 * 
	 * @param path local file path
	 * @return the uploaded file's url, or "" if the upload or reading its response fails or the response has no url
	 */
	public static String uploadFile(String path) {
	    String result = null, url = null;  
	    HttpClient client = new DefaultHttpClient();
	    HttpPost request = new HttpPost(UPLOAD_URL);  
	    File file = new File(path);  
	    MultipartEntity entity = new MultipartEntity();  
	    FileBody fileBody = new FileBody(file);  
	    // The multipart part is named after the file itself, e.g. "photo.jpg".
	    entity.addPart(file.getName(), fileBody);
	    request.setEntity(entity);  
	    HttpResponse response = null;  
	    try {  
	        response = client.execute(request);  
	    } catch (ClientProtocolException e) {  
	        e.printStackTrace();  
	        return "";
	    } catch (IOException e) {  
	        e.printStackTrace();  
	        return "";
	    }  
	    BufferedReader reader = null;
	    try {  
	        // The reply is read fully as UTF-8 regardless of the response's declared charset.
	        reader = new BufferedReader(new InputStreamReader(  
	                response.getEntity().getContent(), "UTF-8"));  
	        StringBuilder content = new StringBuilder();  
	        int len = -1;  
	        char[] buf = new char[1000];  
	        while ((len = reader.read(buf)) >= 0) {  
	            content.append(buf, 0, len);  
	        }  
	        result = content.toString();  
	        System.out.println(content.toString());  
	    } catch (UnsupportedEncodingException e) {  
	        e.printStackTrace();  
	        return "";
	    } catch (UnsupportedOperationException e) {  
	        e.printStackTrace();  
	        return "";
	    } catch (IOException e) {  
	        e.printStackTrace();  
	        return "";
	    } finally {
	        if (reader != null) {
	            try {
	                reader.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }  
	    System.out.println("AsyFileUpload========返回result为==============" + result);  
	    
	    try {
			JSONObject json = new JSONObject(result);
			// A reply that isn't a JSON object or lacks a "url" string throws JSONException and
			// yields "".
			url = json.getString("url");
		} catch (JSONException e) {
			e.printStackTrace();
			url = "";
		}
	    System.out.println(url);  
	    return url;  

	}

	public interface UploadCallback {

		public void onUploaded(String path);

	}

	public static void uploadFileAsync(String path, UploadCallback callback) {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread. The callback then runs there with the URL or "".
		Handler handler = new UploadHandler(callback);
		new UploadThread(path, handler).start();
	}

}
