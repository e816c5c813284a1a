/*
 * Walks a file tree lazily as a Kotlin Sequence<File>, in top-down order (a directory before its
 * contents) or bottom-up order (a directory after its contents). Each iterator keeps a stack of
 * nodes, one per directory being walked; it asks the top node for its next file, pops nodes that
 * run out and pushes a new node for each subdirectory until maxDepth is reached. Optional
 * callbacks let a caller skip a directory on entry, learn of directories that cannot be listed and
 * act when a directory is left.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.AccessDeniedException;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 文件树遍历
 */
public final class FileTreeWalk implements Sequence<File> {
    public final FileWalkDirection direction;
    /**
     * Largest stack size below which a returned subdirectory is still entered; nextFile compares
     * it with the stack size.
     */
    public final int maxDepth;
    /**
     * Called with each directory before it is listed; returning false skips that directory, its
     * entries and its onLeave call.
     */
    public final Function1<File, Boolean> onEnter;
    /**
     * Called with a directory whose listFiles() returned null, together with an
     * AccessDeniedException naming it.
     */
    public final Function2<File, IOException, KotlinUnit> onFail;
    /**
     * Called with a directory after its last entry has been produced.
     */
    public final Function1<File, KotlinUnit> onLeave;
    public final File start;

    @Override
    @NotNull
    public Iterator<File> iterator() {
        // Each call starts a fresh walk from start, so the sequence can be iterated again and
        // reads the file system anew.
        return new WalkIterator();
    }

    /**
     * Default-argument constructor: bit 2 of mask replaces direction with TOP_DOWN and bit 32
     * replaces maxDepth with Integer.MAX_VALUE; no other bit is tested, so the callback arguments
     * pass through as given.
     */
    public FileTreeWalk(File start, FileWalkDirection direction, Function1 onEnter, Function1 onLeave, Function2 onFail, int maxDepth, int mask, DefaultConstructorMarker marker) {
        this(start, (mask & 2) != 0 ? FileWalkDirection.TOP_DOWN : direction, onEnter, onLeave, onFail, (mask & 32) != 0 ? Integer.MAX_VALUE : maxDepth);
    }

    public FileTreeWalk(File start, FileWalkDirection direction, Function1<? super File, Boolean> onEnter, Function1<? super File, KotlinUnit> onLeave, Function2<? super File, ? super IOException, KotlinUnit> onFail, int maxDepth) {
        this.start = start;
        this.direction = direction;
        this.onEnter = (Function1) onEnter;
        this.onLeave = (Function1) onLeave;
        this.onFail = (Function2) onFail;
        this.maxDepth = maxDepth;
    }

    public FileTreeWalk(@NotNull File start, @NotNull FileWalkDirection direction) {
        // Mask 32 keeps the given direction, leaves all three callbacks null and makes the depth
        // unlimited.
        this(start, direction, (Function1) null, (Function1) null, (Function2) null, 0, 32, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(direction, "direction");
    }


    /**
     * Static accessors through which the nested iterator classes read the walk's settings.
     */
    public static final FileWalkDirection getDirection(FileTreeWalk walk) {
        return walk.direction;
    }

    public static final int getMaxDepth(FileTreeWalk walk) {
        return walk.maxDepth;
    }

    public static final Function1 getOnEnter(FileTreeWalk walk) {
        return walk.onEnter;
    }

    public static final Function2 getOnFail(FileTreeWalk walk) {
        return walk.onFail;
    }

    public static final Function1 getOnLeave(FileTreeWalk walk) {
        return walk.onLeave;
    }

    public static final File getStart(FileTreeWalk walk) {
        return walk.start;
    }

    /**
     * One entry on the iterator's stack: nextFile returns the node's files one by one and null
     * when it has no more, which makes the iterator pop it.
     */
    public abstract static class WalkNode {
        @NotNull
        public final File root;


        public WalkNode(@NotNull File root) {
            super();
            Intrinsics.checkNotNullParameter(root, "root");
            this.root = root;
        }

        @NotNull
        public final File getRoot() {
            return this.root;
        }

        @Nullable
        public abstract File nextFile();
    }

    public abstract static class DirectoryNode extends WalkNode {
        public DirectoryNode(@NotNull File rootDir) {
            super(rootDir);
            Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        }
    }

    public final class WalkIterator extends StatefulIterator<File> {
        /**
         * Holds one node per directory currently being walked, the start at the bottom; its size
         * is the depth compared against maxDepth.
         */
        public final ArrayDeque<WalkNode> stack = new ArrayDeque<>();

        public WalkIterator() {
            // A start that is neither a directory nor a file, such as a path that does not exist,
            // yields an empty iteration.
            if (FileTreeWalk.getStart(FileTreeWalk.this).isDirectory()) {
                this.stack.push(this.createNode(FileTreeWalk.getStart(FileTreeWalk.this)));
            } else if (FileTreeWalk.getStart(FileTreeWalk.this).isFile()) {
                this.stack.push(new FileNode(FileTreeWalk.getStart(FileTreeWalk.this)));
            } else {
                this.setDone();
            }
        }

        public final File nextFile() {
            File file;
            while (true) {
                // Loops until some node yields a file that should be returned rather than entered;
                // an empty stack means the walk is over.
                WalkNode node = this.stack.peek();
                if (node == null) {
                    return null;
                }

                file = node.nextFile();
                if (file == null) {
                    // An exhausted node is dropped and its parent is asked again.
                    this.stack.pop();
                    continue;
                }

                // stop at the node's own root, at plain files, or at the depth limit
                if (Intrinsics.areEqual(file, node.getRoot()) || !file.isDirectory() || this.stack.size() >= FileTreeWalk.getMaxDepth(FileTreeWalk.this)) {
                    break;
                }

                // Pushing defers the subdirectory: its new node returns the directory itself
                // (first for top-down, last for bottom-up), and the root check above stops it
                // being pushed twice. With maxDepth 1 the start's child directories are returned
                // but never entered, since the stack already holds one node.
                this.stack.push(this.createNode(file));
            }

            return file;
        }

        /**
         * Chooses the node type from direction; any other value throws
         * NoWhenBranchMatchedException.
         */
        public final DirectoryNode createNode(File dir) {
            DirectoryNode node;
            switch (FileTreeWalk.getDirection(FileTreeWalk.this)) {
                case TOP_DOWN:
                    node = new TopDownDirNode(dir);
                    break;
                case BOTTOM_UP:
                    node = new BottomUpDirNode(dir);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return node;
        }


        @Override
        public void computeNext() {
            // A null from nextFile ends the iteration through setDone; otherwise the file becomes
            // the next element.
            File file = nextFile();
            if (file != null) {
                this.setReady(file);
            } else {
                this.setDone();
            }
        }

        //************************嵌套类开始***********************************
        public final class FileNode extends FileTreeWalk.WalkNode {
            public boolean visited;

            @Override
            @Nullable
            public File nextFile() {
                // The flag makes the single file come out exactly once, after which the node
                // reports it is exhausted.
                if (this.visited) {
                    return null;
                } else {
                    this.visited = true;
                    return super.getRoot();
                }
            }

            public FileNode(File rootFile) {
                super(rootFile);
                Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            }
        }

        public final class BottomUpDirNode extends DirectoryNode {
            public boolean finished;
            public File[] children;
            public int childIndex;
            public boolean rootVisited;


            @Override
            @Nullable
            public File nextFile() {
                Function1 function1;
                Function2 failHandler;
                // Runs only on the first call: onEnter may reject the directory, making the node
                // yield nothing, not even the directory; otherwise its children are listed once.
                if (!this.finished && this.children == null) {
                    function1 = FileTreeWalk.getOnEnter(FileTreeWalk.this);
                    if (function1 != null && !(Boolean) function1.invoke(super.getRoot())) {
                        return null;
                    }

                    this.children = super.getRoot().listFiles();
                    if (this.children == null) {
                        failHandler = FileTreeWalk.getOnFail(FileTreeWalk.this);
                        if (failHandler != null) {
                            KotlinUnit failResult = (KotlinUnit) failHandler.invoke(super.getRoot(), new AccessDeniedException(super.getRoot(), null, "Cannot list files in a directory"));
                        }

                        // Marks the failed listing so later calls neither retry it nor rerun
                        // onEnter; the directory itself is still returned below.
                        this.finished = true;
                    }
                }

                File[] array;
                if (this.children != null) {
                    int index = this.childIndex;
                    Intrinsics.checkNotNull(this.children);
                    // Children come out in listFiles() order, which java.io.File does not
                    // guarantee to be sorted.
                    if (index < this.children.length) {
                        array = this.children;
                        Intrinsics.checkNotNull(this.children);
                        index = this.childIndex++;
                        return array[index];
                    }
                }

                // After the children comes the directory itself, once; the following call runs
                // onLeave and ends the node. Example: for d holding a and b the calls yield a, b,
                // d, then null.
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return super.getRoot();
                } else {
                    function1 = FileTreeWalk.getOnLeave(FileTreeWalk.this);
                    if (function1 != null) {
                        KotlinUnit leaveResult = (KotlinUnit) function1.invoke(super.getRoot());
                    }

                    return null;
                }
            }

            public BottomUpDirNode(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }
        }

        public final class TopDownDirNode extends DirectoryNode {
            public File[] children;
            public int childIndex;
            public boolean rootVisited;

            public TopDownDirNode(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            @Nullable
            public File nextFile() {
                Function2 failHandler;
                Function1 function1;
                int index;
                // The first call runs onEnter and, when it is absent or returns true, yields the
                // directory before any child; a rejection yields nothing and skips onLeave.
                if (!this.rootVisited) {
                    function1 = FileTreeWalk.getOnEnter(FileTreeWalk.this);
                    if (function1 != null && !(Boolean) function1.invoke(super.getRoot())) {
                        return null;
                    } else {
                        this.rootVisited = true;
                        return super.getRoot();
                    }
                } else {
                    File[] array;
                    if (this.children != null) {
                        index = this.childIndex;
                        Intrinsics.checkNotNull(this.children);
                        // All children have been produced, so onLeave runs once and the node ends.
                        if (index >= this.children.length) {
                            function1 = FileTreeWalk.getOnLeave(FileTreeWalk.this);
                            if (function1 != null) {
                                KotlinUnit leaveResult = (KotlinUnit) function1.invoke(super.getRoot());
                            }

                            return null;
                        }
                    }

                    if (this.children == null) {
                        // Listing waits until the second call, after the directory itself was
                        // returned.
                        this.children = super.getRoot().listFiles();
                        if (this.children == null) {
                            failHandler = FileTreeWalk.getOnFail(FileTreeWalk.this);
                            if (failHandler != null) {
                                KotlinUnit failResult = (KotlinUnit) failHandler.invoke(super.getRoot(), new AccessDeniedException(super.getRoot(), null, "Cannot list files in a directory"));
                            }
                        }

                        array = this.children;
                        if (array != null) {
                            Intrinsics.checkNotNull(array);
                            if (array.length != 0) {
                                array = this.children;
                                Intrinsics.checkNotNull(array);
                                index = this.childIndex++;
                                return array[index];
                            }
                        }

                        // Reached for an empty directory or a failed listing, so onLeave runs with
                        // no child returned, after onFail in the failing case.
                        function1 = FileTreeWalk.getOnLeave(FileTreeWalk.this);
                        if (function1 != null) {
                            KotlinUnit leaveResult = (KotlinUnit) function1.invoke(super.getRoot());
                        }

                        return null;
                    } else {
                        // Children already listed and not exhausted: return the next one. Example:
                        // for d holding a and b the calls yield d, a, b, then null after onLeave.
                        array = this.children;
                        Intrinsics.checkNotNull(array);
                        index = this.childIndex++;
                        return array[index];
                    }
                }
            }

        }

        //************************嵌套类结束***********************************
    }

}
