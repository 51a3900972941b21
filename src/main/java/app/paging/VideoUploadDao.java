package app.paging;

import app.data.BaseDataSource;

import kotlin.coroutines.Continuation;

public interface VideoUploadDao extends BaseDataSource {
    /**
     * Both calls suspend. The result may be the coroutine suspension marker rather than the row.
     */
    Object getBySteerId(int i, Continuation continuation);

    Object deleteBySteerId(int i, Continuation continuation);
}
