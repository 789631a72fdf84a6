/*
 * Turns a JSON string into a model object with Gson. The two shorter overloads pass no adapters,
 * so they use the shared sGson; the three-argument form builds a fresh Gson with each given
 * deserializer registered for its class. The result is cast to BaseModel, so the target type must
 * extend it or a ClassCastException follows.
 */
package com.solvonex.app.promotion.lib;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class TaskPerformer
{
	// provide the generic method for fetching the corresponding objects
	public static BaseModel parse( String json_string,
			BaseModel model ) throws JSONException, JsonParseException
	{
		// Uses the runtime class of the instance, so a subclass instance parses as that subclass.
		return parse( json_string, model.getClass(), null );
	}

	public static BaseModel parse( String json_string,
			Type classtype ) throws JSONException, JsonParseException
	{
		return parse( json_string, classtype, null );
	}

	public static BaseModel parse( String json_string, Type classtype, Map<Class<?>, JsonDeserializer<?>> classAdapter )
			throws JSONException, JsonParseException
	{
		Gson gson = null;
		// A null map and an empty map both fall back to the shared instance.
		if ( classAdapter == null || classAdapter.size() == 0 )
		{
			gson = sGson;
		}
		else
		{
			GsonBuilder gsonbuilder = new GsonBuilder();
			for ( Map.Entry<Class<?>, JsonDeserializer<?>> entry : classAdapter
					.entrySet() )
			{
				gsonbuilder.registerTypeAdapter( entry.getKey(),
						entry.getValue() );
			}
			gson = gsonbuilder.create();
		}
		return gson.fromJson( json_string, classtype );
	}

	/**
	 * Static initializers run before any static method is called, so placing this after the
	 * methods is fine.
	 */
	private static Gson sGson = new Gson();
}
