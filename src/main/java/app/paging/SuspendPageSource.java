package app.paging;

import app.data.BaseDataSource;

import kotlin.coroutines.Continuation;

public interface SuspendPageSource extends BaseDataSource {
    /**
     * Both calls suspend. The result may be the coroutine suspension marker rather than a page.
     */
    Object loadPage(int i, Continuation continuation);

    Object refreshPage(int i, Continuation continuation);
}
