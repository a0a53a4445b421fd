/*
 * Lazily walks a file or directory tree as a Sequence. FileTreeIterator keeps a stack with one
 * node per directory being walked. computeNext asks the top node for its next file, pops nodes
 * that are exhausted, pushes a node for each subdirectory it meets and emits everything else. Each
 * node lists its directory only on its first step, and direction, fixed to BOTTOM_UP, places each
 * directory after its contents.
 */
package filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeWalk(private val root: File) : Sequence<File> {

    /**
     * Each call starts a fresh walk, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<File> = FileTreeIterator()

    private abstract inner class FileTreeNode(val root: File) {
        abstract fun step(): File?
    }

    private abstract inner class DirectoryNode(rootDir: File) : FileTreeNode(rootDir)

    private inner class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
        var rootVisited = false
        var children: Array<File>? = null
        var index = 0

        /**
         * Yields the root first, then each listed child; an empty or unreadable directory yields
         * only its root before returning null.
         */
        override fun step(): File? {
            // First visit root
            if (!rootVisited) {
                rootVisited = true
                return root
            }

            // There are no more children to visit
            if (children != null && index >= children!!.size) {
                return null
            }

            // Get children
            if (children == null) {
                children = root.listFiles()

                // If we could not list contents of directory
                if (children == null) {
                    return null
                } else if (children!!.isEmpty()) {
                    return null
                }
            }

            // Visit the next child
            return children!![index++]
        }
    }

    private inner class SingleFileNode(rootFile: File) : FileTreeNode(rootFile) {
        var visited = false

        override fun step(): File? {
            return if (visited) {
                null
            } else {
                visited = true
                root
            }
        }
    }

    private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
        var rootVisited = false
        var children: Array<File>? = null
        var index = 0
        var listingFailed = false

        /**
         * Yields every listed child before the root; if listFiles returns null, listingFailed
         * stops further attempts and only the root is yielded.
         */
        override fun step(): File? {
            // Get children
            if (!listingFailed && children == null) {
                children = root.listFiles()

                // Cannot list contents of directory
                if (children == null) {
                    listingFailed = true
                }
            }

            // If there is a child to be visited before the root
            if (children != null && index < children!!.size) {
                // Visit the next child
                return children!![index++]
            }

            // Visit root if it has not been visited
            if (!rootVisited) {
                rootVisited = true
                return root
            }

            return null
        }
    }

    private inner class FileTreeIterator : AbstractIterator<File>() {

        private val stack = ArrayDeque<FileTreeNode>()

        /**
         * A root that is neither a directory nor a file, such as a missing path, gives an empty
         * sequence.
         */
        init {
            if (root.isDirectory) {
                stack.push(createNode(root))
            } else if (root.isFile) {
                stack.push(SingleFileNode(root))
            } else {
                done()
            }
        }

        private fun createNode(root: File): DirectoryNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(root)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Bottom-up example, with A listing f then B, and B holding g: f is emitted; B is pushed
         * and gives g, then itself; B's node is popped and A's node gives A, so the order is f, g,
         * B, A.
         */
        override fun computeNext() {
            if (stack.isNotEmpty()) {
                val fileTreeNode = stack.peek() as FileTreeNode
                val file = fileTreeNode.step()

                if (file == null) {
                    stack.pop()
                    computeNext()
                } else if (file == fileTreeNode.root || !file.isDirectory || stack.size >= maxDepth) {
                    setNext(file)
                } else {
                    stack.push(createNode(file))
                    computeNext()
                }
            } else {
                done()
            }
        }
    }

    private val direction = FileWalkDirection.BOTTOM_UP
    private val maxDepth = Int.MAX_VALUE
}
