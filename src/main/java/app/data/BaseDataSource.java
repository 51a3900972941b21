package app.data;

import kotlin.coroutines.Continuation;

/** A data source that stores rows. */
public interface BaseDataSource {
    Object insert(Object[] os, Continuation continuation);
}
