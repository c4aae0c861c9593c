/*
 * Converts between JSON text and Java objects with Gson, creating a new Gson on every call. The
 * single-object readers print the exception and return null on failure, while the list readers
 * return an empty list without printing anything. toJsonMap and toJson serialize with default Gson
 * settings.
 */
package com.cj.mobile.fitnessforall.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonUtil {
	
	public static<T> T fromJsonClass(String json,Class<T> tClass){
		T t = null;
		try{

            // The raw JSON is passed to SimicoLogger.infoTagged under the Test/Result tag before
            // parsing.
            SimicoLogger.infoTagged("Test/Result", json);

            Gson gson = new Gson();
			t = gson.fromJson(json, tClass);
		}catch(Exception e){
			e.printStackTrace();
		}
		return t;
	}
	
	public static<T> T fromJsonType(String json,Type type){
		T t = null;
		try{
			Gson gson = new Gson();
			t = gson.fromJson(json, type);
		}catch(Exception e){
			e.printStackTrace();
		}
		return t;
	}
	
	public static<T> List<T> fromJsonListType(String json,Type type){
		List<T> list = new ArrayList<>();
		try{
			Gson gson = new Gson();
			// The empty list survives only when parsing throws; for a null json, Gson returns
			// null, and that null replaces the list.
			list = gson.fromJson(json, type);
		}catch(Exception e){
		}
		return list;
	}
	
	public static<T> LinkedList<T> fromJsonLinkedListType(String json,Type type){
		LinkedList<T> list = new LinkedList<>();
		try{
			Gson gson = new Gson();
			// type must produce a LinkedList. If Gson builds another kind of list, the cast on
			// this assignment fails inside the try and the empty LinkedList is returned.
			list = gson.fromJson(json, type);
		}catch(Exception e){
		}
		return list;
	}
	
	public static<T> List<T> fromJsonListClass(String json,Class<T> tClass){
		List<T> list = new ArrayList<>();
		try{
			Gson gson = new Gson();
			// TypeToken.getParameterized builds List<tClass> at runtime, so the elements are real
			// tClass objects rather than generic maps.
			list = gson.fromJson(json, TypeToken.getParameterized(List.class, tClass).getType());
		}catch(Exception e){
		}
		return list;
	}
	
	public static List<String> fromJsonStringList(String json){
		List<String> list = new ArrayList<>();
		try{
			Gson gson = new Gson();
			list = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
		}catch(Exception e){
		}
		return list;
	}
	
	public static List<Map<String,Object>> fromJsonMapList(String json){
		List<Map<String,Object>> list = new ArrayList<>();
		try{
			Gson gson = new Gson();
			// Because the values are plain Object, Gson reads JSON numbers as Double, so 3 comes
			// back as 3.0.
			list = gson.fromJson(json, new TypeToken<List<Map<String,Object>>>(){}.getType());
		}catch(Exception e){
		}
		return list;
	}
	public static<T> String toJsonMap(Map<String,T> map){
		Gson gson = new Gson();
		return gson.toJson(map);
	}


    public static <T> String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }
}
