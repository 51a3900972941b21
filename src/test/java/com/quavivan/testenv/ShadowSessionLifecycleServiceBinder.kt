package com.quavivan.testenv

import android.content.ServiceConnection
import android.os.Messenger
import com.google.firebase.sessions.SessionLifecycleServiceBinderImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Firebase Sessions (started by App) binds its lifecycle service, which Robolectric can't provide: it
 * answers with a null binder, and the client's first message then throws on a background coroutine.
 * Under this shadow no binding is made, as on a device where the service can't be bound.
 */
@Implements(SessionLifecycleServiceBinderImpl::class)
class ShadowSessionLifecycleServiceBinder {
    @Implementation
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection) {
    }
}
