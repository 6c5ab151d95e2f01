/*
 * Wraps one SharedPreferences file named "config", opened once in the static initializer from the
 * application instance. A single shared Editor is filled and committed synchronously by every
 * setter. The typed getters pass straight through with the caller's default. serialize and
 * deSerialize store any Serializable object as URL-encoded Java serialization bytes, and
 * saveSerializeObject and getSerializeObject wrap them and swallow failures.
 */
package com.lanvibex.bbyj.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvibex.bbyj.base.MyApplication;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SharedUtil {
	private static final String SP_NAME = "config";
	private static SharedPreferences sharedPreferences = null;
	private static SharedPreferences.Editor editor = null;

	static {
		sharedPreferences = MyApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	public static void removeData(String key) {
		editor.remove(key);
		// commit writes to disk synchronously; its boolean result is ignored here and in every
		// setter.
		editor.commit();
	}

	public static String getString(String key, String defaultValue) {
		return sharedPreferences.getString(key, defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		return sharedPreferences.getInt(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue) {
		return sharedPreferences.getFloat(key, defaultValue);
	}

	public static void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
	
	public static long getLong(String key,long value) {
		return sharedPreferences.getLong(key, value);
	}

	public static void setLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public static void setInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void setFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	/**
	 * Removes every key in "config", including the user record and all lists DataModule keeps.
	 */
	public static void clearData() {
		editor.clear();
		editor.commit();
	}

	/**
	 * 将对象序列化至sharepreferences中，同时保存一份json
	 * 
	 * @param object
	 * @param key
	 * @throws java.io.IOException
	 */
	public static void serialize(Object object, String key)
			throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(
				byteArrayOutputStream);
		objectOutputStream.writeObject(object);
		// ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so the bytes survive the
		// trip through a String. URL encoding then turns the result into plain ASCII text.
		String serStr = byteArrayOutputStream.toString("ISO-8859-1");
		serStr = URLEncoder.encode(serStr, "UTF-8");

		objectOutputStream.close();
		byteArrayOutputStream.close();

		editor.putString(key, serStr);

		// The JSON copy goes under the key plus "json"; for example "logined_user" becomes
		// "logined_userjson". deSerialize reads only the encoded form.
		editor.putString(key + "json", new Gson().toJson(object));
		editor.commit();
	}

	/**
	 * 将对象从SharedPreferences中读取出来
	 * 
	 * @param key
	 * @return 反序列化的对象，不存在时为null
	 * @throws java.io.StreamCorruptedException
	 * @throws java.io.IOException
	 * @throws ClassNotFoundException
	 */
	public static Object deSerialize(String key)
			throws StreamCorruptedException, IOException, ClassNotFoundException {
		String serStr = getString(key, "");
		Object object = null;
		// A missing or empty value returns null before any stream is built.
		if (TextUtils.isEmpty(serStr)) {
			return null;
		}
		// Reverses serialize in the opposite order: URL-decode first, then turn each char back
		// into one byte through ISO-8859-1.
		serStr = URLDecoder.decode(serStr, "UTF-8");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				serStr.getBytes("ISO-8859-1"));
		ObjectInputStream objectInputStream = new ObjectInputStream(
				byteArrayInputStream);
		object = objectInputStream.readObject();
		objectInputStream.close();
		byteArrayInputStream.close();
		return object;
	}

	/**
	 * Takes the key first, the reverse of serialize's argument order. An IOException is dropped,
	 * so the caller cannot tell the write failed.
	 */
	public static <T> void saveSerializeObject(String key, T entity) {
		try {
			serialize(entity, key);
		} catch (IOException e) {
		}
	}

	/**
	 * Any exception from decoding, such as a ClassNotFoundException for a changed class, yields
	 * null, just as an absent key does.
	 */
	public static Object getSerializeObject(String key) {
		Object obj = null;
		try {
			obj = deSerialize(key);
		} catch (Exception e) {

		}
		return obj;
	}
}
