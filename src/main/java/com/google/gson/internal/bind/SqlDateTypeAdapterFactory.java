/*
 * Hands Gson a fresh SqlDateTypeAdapter for each request whose raw type is exactly java.sql.Date.
 * The != test compares classes, so a subclass of it isn't matched.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;

final class SqlDateTypeAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

		// Matches only java.sql.Date; null for other types lets Gson try further factories.
		return type.getRawType() != Date.class ? null : (TypeAdapter<T>) new SqlDateTypeAdapter();

	}

}
