/*
 * Contract for event storage: saving and reading take a Continuation as coroutine-style calls,
 * while JSON saving, deletion, key lookup and the storage flow are all addressed by a string key.
 */
package com.amplitude.core.utilities;

import app.functions.ArgFunction3;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;

public interface EventStore {
  List getEvents();

  Object saveEvent(Object obj, Continuation continuation);

  Object readEvents(Continuation continuation);

  void deleteEvents(String key);

  void saveEventsJson(String key, JSONArray eventsJsonArray);

  ArgFunction3 getStorageFlow(String key);

  boolean containsKey(String key);
}
