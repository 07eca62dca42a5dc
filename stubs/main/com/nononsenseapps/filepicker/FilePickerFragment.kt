/*
 * Stand-in for the NoNonsense-FilePicker library (see AbstractFilePickerActivity).
 */
package com.nononsenseapps.filepicker

/**
 * The file system picker fragment.
 */
open class FilePickerFragment : AbstractFilePickerFragment()
