package app.home

import java.io.File

// Class để so sánh thời gian sửa đổi của hai tệp
class FileModifiedComparator : Comparator<File> {
    override fun compare(lhs: File?, rhs: File?): Int {
        // The arguments are swapped for descending order, and null files sort last.
        return compareValues(rhs?.lastModified(), lhs?.lastModified())
    }

}
