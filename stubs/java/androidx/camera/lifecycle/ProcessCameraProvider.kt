// CAMERA STAND-IN (see androidx/camera/core/CameraX.kt): the provider binds use cases to no device.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    fun unbindAll() = bound.clear()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera {
        bound += useCases.filterNotNull()
        return object : Camera {
            override fun toString() = "stand-in camera (lens ${selector.lensFacing}, $owner)"
        }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        /** Completes at once: the stand-in has no camera service to connect to. */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(instance); "stand-in camera provider" }
    }
}
