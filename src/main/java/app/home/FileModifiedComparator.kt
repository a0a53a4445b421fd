package app.home

import java.io.File

// Class để so sánh thời gian sửa đổi của hai tệp
class FileModifiedComparator : Comparator<File> {
    override fun compare(o1: File?, o2: File?): Int {
        // The arguments are swapped for descending order, and null files sort last.
        return compareValues(o2?.lastModified(), o1?.lastModified())
    }

}
