/*
 * Each wrapper forwards its arguments unchanged to the matching ViewStructure method and returns
 * that method's result.
 */
package app.autofill

import android.annotation.TargetApi
import android.os.Build
import android.view.ViewStructure

object ViewStructureHelper {

    /**
     * TargetApi only silences lint about newer APIs and adds no runtime version check, so callers
     * must check the SDK level themselves.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun addChildCount(structure: ViewStructure, childCount: Int): Int =
        structure.addChildCount(childCount)

    @TargetApi(Build.VERSION_CODES.O)
    fun newChild(structure: ViewStructure, index: Int): ViewStructure =
        structure.newChild(index)

    /**
     * Arguments keep setDimens order: position first, then scroll offsets, then size.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun setDimens(structure: ViewStructure, left: Int, top: Int,
                  scrollX: Int, scrollY: Int, width: Int, height: Int) =
        structure.setDimens(left, top, scrollX, scrollY, width, height)

    /**
     * Null package, type or entry names are passed straight through to setId.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun setId(structure: ViewStructure, id: Int, packageName: String?,
              typeName: String?, entryName: String?) =
        structure.setId(id, packageName, typeName, entryName)
}
