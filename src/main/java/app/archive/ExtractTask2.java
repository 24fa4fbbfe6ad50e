/*
 * Extracts one or more archives, each into its own target folder, and serves as the EventHandler
 * whose callbacks report prompts, name collisions and progress while an archive is opened or
 * extracted. run builds one tree node per archive under rootProgress.root. For each archive it
 * opens the file, adds child nodes for every entry or only the selected indices, and records the
 * output paths it expects in extractedPaths. It then extracts and turns the result into a status.
 * The callbacks share rootItem, currentItem, currentProgress, entryPath and pendingIndex with run,
 * so run sets these for each archive before extracting. Prompt answers arrive through
 * restoreFromBundle into the volatile fields.
 */
package app.archive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import app.files2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import models.FileNode;
import models.TransferStats;

import app.extract.ForegroundTask;

import app.archive.ArchiveBrowser;

import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;

import app.util3.AppUtils;
import app.util3.StorageUtils;

import util.CommonUtils;


import permissions.PermissionResultCallback;

import app.tortedor.AlzArchive;
import app.tortedor.ArchiveFileStream;

import app.util.GeneralUtils;

public final class ExtractTask2 extends ForegroundTask implements EventHandler {
    /**
     * When true, deliverCancel and deliverFinish release archive after the base delivery.
     */
    public boolean hasCallback;
    public AlzArchive archive;
    public FileItem[] items;
    /**
     * Target folder paths, one per entry of items at the same index; run builds each archive's
     * FileItem target from them.
     */
    public ArrayList filePaths;
    /**
     * Filled by run with one TransferStats per archive; callbacks reach the active one through
     * currentProgress.
     */
    public ArrayList progresses;
    public FileNode rootItem;
    public FileNode currentItem;
    public TransferStats currentProgress;
    public TransferStats rootProgress;
    /**
     * Entry indices to extract from each archive; null or empty makes run record and extract every
     * entry instead.
     */
    public List selectedIndices;
    /**
     * Per selected index, how many leading path segments to drop; it may be shorter than
     * selectedIndices, and run picks its extraction call by whether it is empty.
     */
    public List skipIndices;
    public String volumeName;
    /**
     * Written by restoreFromBundle and cleared after each archive, and an empty value makes
     * onQueryPassword prompt.
     */
    public volatile String password;
    /**
     * Collision answer from restoreFromBundle, read by onFileNameCollision; it defaults to 2 when
     * the bundle has no value.
     */
    public volatile int optionType;
    /**
     * When true, onFileNameCollision reuses optionType without prompting again.
     */
    public volatile boolean applyToAll;
    /**
     * Set from the password prompt; while true, onQueryPassword returns 3840 at once. run resets
     * it for each archive.
     */
    public volatile boolean passwordCancelled;
    /**
     * Entry index whose output path equalled the archive's own path; onNotifyActivityFinish turns
     * its 257 error into a separate code and sets this to -1, and no entry counts as a success
     * while it is not -1.
     */
    public int pendingIndex;
    /**
     * Storage paths that extraction is expected to write; renames replace entries here, and
     * deliverFinish hands the list to resultListener.
     */
    public ArrayList extractedPaths;
    /**
     * Latest name from onQueryNextArchiveFileName; when non-empty it replaces the name of a node
     * marked as failed.
     */
    public String entryPath;
    /**
     * When true, nothing is added to extractedPaths; the extract calls do not read it.
     */
    public boolean skipDirectories;
    /**
     * Makes run call updateProgress(0, "") only once, for the first archive that gets as far as
     * extracting.
     */
    public boolean firstRun;
    public PermissionResultCallback resultListener;

    @Override
    public final void restoreFromBundle(Bundle bundle) {
        // query_type 2 carries the password answer and 1 the collision answer; any other type only
        // reaches super.
        int type = bundle.getInt("query_type");
        switch (type) {
            case 2:
                passwordCancelled = bundle.getBoolean("password_iscancel");
                password = bundle.getString("password");
                break;

            case 1:
                optionType = bundle.getInt("option_type", 2);
                applyToAll = bundle.getBoolean("appy_all", false);
                break;
        }

        super.restoreFromBundle(bundle);
    }

    @Override
    public final void deliverCancel(Long data) {
        super.deliverCancel(data);

        if (hasCallback) {
            this.archive.release();
        }
    }

    @Override
    public final void deliverFinish(Long data) {
        super.deliverFinish(data);

        if (hasCallback) {
            this.archive.release();
        }

        // resultListener gets the paths in extractedPaths, including new names chosen in collision
        // prompts; deliverCancel never calls it.
        if (this.resultListener != null)
            this.resultListener.onPermissionsResult((String[]) this.extractedPaths.toArray(new String[0]));
    }

    @Override
    public final void run() {
        postStart(this.rootProgress);
        int status = 0;
        TransferStats progress = this.rootProgress;
        FileNode tree = progress.root;
        FileItem[] items = this.items;

        // First pass: one tree child and one TransferStats per archive, pairing items[i] with
        // filePaths[i] as its target. filePaths and progresses must line up index for index with
        // items.
        for (int i = 0; i < items.length; i++) {
            progresses.add(new TransferStats());

            File file = new File((String) filePaths.get(i));
            tree.addChild(new FileNode(items[i], new FileItem(file)));
        }

        // startTime is used here as a total count: it grows by one per archive, and
        // progress.incrementCount runs once per archive that ends without cancel, so 3 archives
        // add 3.
        progress.startTime += items.length;
        postCleanup(progress);

        // Final result rule: 0 if any archive failed, otherwise the status of the last archive;
        // with no items the loop never runs and the result is 0.
        int lastStatus = 0;
        boolean allSucceeded = true;

        for (int i = 0; i < tree.children.size(); i++) {
            /* 아카이브 파일 하나 압축 해제 시작 */

            // 현재 아카이브 정보 갱신
            FileNode node = tree.getChild(i);
            // rootItem and currentProgress are read by every callback, so they must point at this
            // archive before it is opened.
            this.rootItem = node;
            this.currentProgress = (TransferStats) this.progresses.get(i);

            // Leaving this block with break keeps status at 0, a failure, unless it was set to 2
            // first.
            extract:
            {
                if (this.aborted.get()) { // 사용자가 중간에 취소했으면 종료
                    status = 2;
                    break extract;
                }

                // Clearing this per-archive callback state keeps a cancelled password, an old name
                // or an old entry from carrying into this archive.
                this.passwordCancelled = false;
                this.entryPath = "";
                this.currentItem = null;
                this.postEnter(this.currentProgress, node);

                // The node's source is items[i] as a FileInfo; its parentPath is the archive file
                // that gets opened, and target is the folder from filePaths.
                FileInfo entry = (FileInfo) node.sourceFile;
                FileItem target = node.targetFile;
                String entryFullPath = entry.path;
                TorteDorAndroid app = TorteDorAndroid.instance;

                String compressionType = AppUtils.getFormat(entry.parentPath);
                if (compressionType != null) {
                    CommonUtils.singletonMapPut("compression_type", compressionType, "extract_click");
                }

                // 압축 파일이 열려있지 않으면 열기
                if (!this.archive.isOpen()) {
                    // An odd result means success. On failure the code goes on the node; if the
                    // password prompt was cancelled during opening, status 2 ends the whole run.
                    int openResult = this.archive.openArchive(entry.parentPath, this.volumeName);

                    // 압축 파일을 열지 못한 경우
                    if (!GeneralUtils.isOdd(openResult)) {
                        applyResult(node, openResult);

                        if (this.passwordCancelled) {
                            status = 2;
                        }
                        break extract;
                    }
                }
                else if (!StorageUtils.exists2(entry.parentPath)) {
                    this.archive.closeArchive();
                    applyResult(node, 100663552);
                    break extract;
                }

                List selectedIndices = this.selectedIndices;

                if (selectedIndices == null || selectedIndices.isEmpty()) {
                    /* 전체 선택이면 '열려있는 아카이브 내 전체 파일의 정보'로 Node를 생성한다. */
                    int count = this.archive.countFiles();
                    this.currentProgress.startTime += count;

                    for (int k = 0; k < count; k++) {
                        FileInfo entryItem = this.archive.getFileInfo2(k, this.volumeName);
                        FileNode childItem = new FileNode(entryItem, node.targetFile);

                        node.addChild(childItem);

                        // A null FileInfo still gets a node but no path, and directories never get
                        // a path.
                        if (entryItem != null && !entryItem.isDirectory() && !this.skipDirectories) {
                            String filePath = target.path;
                            String fileEntryRelativePath = entryItem.getRelativePath();

                            filePath = AppUtils.joinPath(filePath, fileEntryRelativePath);

                            String extractFilePath = StorageUtils.resolveStoragePath(filePath);

                            this.extractedPaths.add(extractFilePath);
                        }
                    }
                }
                else {
                    /* 선택한 항목이면 '필요한 개수만큼 선택한 정보'로 Node를 생성한다. */
                    int skipCount = AppUtils.countPathSegments(entry.getRelativePath());
                    int count = this.selectedIndices.size();
                    this.currentProgress.startTime += count;

                    for (int k = 0; k < count; k++) {
                        FileInfo entryItem = this.archive.getFileInfo2(
                                ((Integer) this.selectedIndices.get(k)).intValue(),
                                this.volumeName);
                        FileNode childItem = new FileNode(entryItem, node.targetFile);

                        node.addChild(childItem);

                        if (entryItem != null && !entryItem.isDirectory() && !this.skipDirectories) {
                            List skipIndices = this.skipIndices;

                            // An entry in skipIndices overrides skipCount for this index; when the
                            // list is shorter, the last value set keeps applying.
                            if (skipIndices != null && skipIndices.size() > k) {
                                skipCount = ((Integer) this.skipIndices.get(k)).intValue();
                            }

                            String filePath = target.path;
                            String fileEntryRelativePath = entryItem.getRelativePath();

                            // 앞쪽 경로 단계를 skipCount만큼 제거
                            if (skipCount > 0) {
                                int tokenBegin = -1;

                                for (int m = 0; m < skipCount; m++) {
                                    tokenBegin = fileEntryRelativePath.indexOf(File.separator, tokenBegin + 1);

                                    if (tokenBegin == -1) {
                                        break;
                                    }
                                }

                                if (tokenBegin != -1 && fileEntryRelativePath.length() > tokenBegin + 1) {
                                    fileEntryRelativePath = fileEntryRelativePath.substring(tokenBegin + 1);
                                }
                            }

                            // Stripping here only shapes the recorded path; the extract calls
                            // below receive the counts themselves.
                            filePath = AppUtils.joinPath(filePath, fileEntryRelativePath);

                            String extractFilePath = StorageUtils.resolveStoragePath(filePath);

                            this.extractedPaths.add(extractFilePath);
                        }
                    }
                }

                TorteDorAndroid instance = TorteDorAndroid.instance;

                if (this.firstRun) {
                    this.updateProgress(0, "");
                    this.firstRun = false;
                }

                ArchiveFileStream progressStream = null;

                // A progress stream is made only for a writable target; otherwise null is passed
                // to the extract call.
                if (FileUtils.isWritable(target.path)) {
                    progressStream = new ArchiveFileStream();
                }

                int result;
                List selected = this.selectedIndices;

                // Three modes: selected entries with per-entry skip counts, selected entries with
                // one shared count from the node's depth, or the whole archive.
                if (selected != null && !selected.isEmpty()) {
                    List skips = this.skipIndices;

                    if (skips != null && !skips.isEmpty()) {
                        // Both lists are unboxed into arrays; skipCounts keeps its own length,
                        // which need not match indices.
                        int[] indices = new int[selected.size()];
                        Iterator iterator = selected.iterator();
                        int n = 0;
                        while (iterator.hasNext()) {
                            indices[n] = (Integer) iterator.next();
                            n++;
                        }

                        int[] skipCounts = new int[skips.size()];
                        Iterator skipIterator = skips.iterator();
                        int s = 0;
                        while (skipIterator.hasNext()) {
                            skipCounts[s] = (Integer) skipIterator.next();
                            s++;
                        }

                        result = this.archive.extractFilesTo(target.path, indices, skipCounts, progressStream);
                    }
                    else {
                        int pathNodeCount = AppUtils.countPathSegments(entry.getRelativePath());

                        int[] indices = new int[selected.size()];
                        Iterator iterator = selected.iterator();
                        int n = 0;
                        while (iterator.hasNext()) {
                            indices[n] = (Integer) iterator.next();
                            n++;
                        }

                        result = this.archive.extractFilesWithMode(target.path, indices, pathNodeCount, progressStream);
                    }
                }
                else {
                    result = this.archive.extractAll(target.path, progressStream);
                }

                // Clearing the password after each archive makes the next one prompt again.
                this.password = "";

                if (progressStream != null) {
                    progressStream.close();
                }

                // Closing here makes the next archive go through openArchive again.
                this.archive.closeArchive();

                // Status mapping: 1 success, 2 cancel (3840, the code the callbacks return on
                // abort or cancel), 0 failure. The error goes on the node only if node.index is
                // still 0, that is, no callback recorded one already.
                if (GeneralUtils.isOdd(result)) {
                    status = 1;
                }
                else if (result == 3840) {
                    status = 2;
                }
                else {
                    if (node.index == 0) {
                        TorteDorAndroid current = TorteDorAndroid.instance;
                        applyResult(node, result);
                    }

                    status = 0;
                }

                if (status == 1 && compressionType != null) {
                    CommonUtils.singletonMapPut("compression_type", compressionType, "extract_success");
                }

                // childCount stores this archive's status: 1 success, 2 cancel, 0 failure.
                node.childCount = status;
            }

            // Cancel ends run at once with result 2, skipping postStep, the count step and all
            // remaining archives.
            if (status == 2) {
                postResult((long) status);
                return;
            }

            postStep(this.currentProgress, node);
            progress.incrementCount();

            if (status == 0) {
                allSucceeded = false;
            }

            lastStatus = status;
            // status goes back to 0, so the next archive counts as failed unless it sets another
            // value.
            status = 0;

            /* 아카이브 파일 하나 압축 해제 끝 */
        }

        // Example: statuses 1, 0, 1 give 0; statuses 1, 1 give 1.
        if (!allSucceeded) {
            postResult((long) 0);
            return;
        }

        postResult((long) lastStatus);
    }

    /**
     * Returns 1 after handing over a password, 3840 on cancel and 0 when no node is found. It
     * locks the same object as onFileNameCollision, so their prompts never overlap.
     */
    @Override
    public int onQueryPassword(int index, int attempt, long handle) {
        if (this.passwordCancelled) {
            return 3840;
        }

        synchronized (this) {
            TorteDorAndroid app = TorteDorAndroid.instance;

            // A prompt is shown when no password is stored or on any attempt after the first.
            if (this.password.isEmpty() || attempt > 1) {
                // elapsedMillis holds the done value from onNotifyProgress, so 250 of a total of
                // 1000 gives 25 percent.
                int progress = (int) (this.currentProgress.elapsedMillis * (100.0F / this.currentProgress.totalBytes));
                this.showNotification(progress, this.note, this.summary, progress + "%");

                /* 재입력 요청을 위해 비밀번호 초기화 */
                this.password = "";

                if (this.currentItem == null) {
                    this.currentItem = this.findEntryByIndex(index);

                    if (this.currentItem == null) {
                        return 0;
                    }
                }

                // The prompt gets the attempt number through flags and the entry name through
                // prefix.
                this.currentItem.flags = attempt;
                this.currentItem.prefix = this.currentItem.sourceFile.getName();

                // The answer is read right after postPrompt returns, from the fields that
                // restoreFromBundle sets.
                this.postPrompt(2, this.currentProgress, this.currentItem);

                if (this.passwordCancelled) {
                    return 3840;
                }

                // Zero lastUpdate lets the next progress event with an unchanged percent post an
                // update at once, since more than 3000 ms will have passed.
                this.lastUpdate = 0L;
            }
        }

        // The stored password goes back through handle, with 1 as the result.
        Archive.setString(handle, this.password);

        return 1;
    }

    /**
     * Searches only direct children of rootItem. An entry of a solid archive (isSelected, where
     * AlzArchive keeps that flag) is returned even if its index differs. With no match, rootItem
     * itself is returned.
     */
    public final FileNode findEntryByIndex(int index) {
        int size = this.rootItem.children.size();

        // The first child that passes either test wins, so a flagged child ahead of the exact
        // match is returned instead.
        for (int i = 0; i < size; i++) {
            FileNode child = this.rootItem.getChild(i);

            if (child != null && child.sourceFile != null) {
                FileInfo entry = (FileInfo) child.sourceFile;

                if (entry.childCount2 == index) {
                    return child;
                }
                else {
                    if (entry.isSelected) {
                        return child;
                    }
                }
            }
        }

        return this.rootItem;
    }

    /**
     * Records a failure code on both the task and the node; run uses it for open failures and for
     * extract results that no callback recorded.
     */
    public final void applyResult(FileNode node, int result) {
        this.errorCode = result;
        node.index = result;

        if (!this.entryPath.isEmpty()) {
            node.name = this.entryPath;
        }
    }

    /**
     * Decides what happens when an output path already exists: 1 goes on, 257 and 3840 refuse or
     * skip the entry, and a renamed path is handed back through callback.
     */
    @Override
    public int onFileNameCollision(String existingPath, long callback) {
        synchronized (this) {
            if (this.aborted.get()) {
                return 3840;
            }

            TorteDorAndroid app = TorteDorAndroid.instance;

            // An existing folder is simply reused.
            if (currentItem != null && StorageUtils.isDirectory2(existingPath)) {
                return 1;
            }

            // 대상 경로가 압축 파일과 이름이 같은 경우 거부 응답 반환
            if (rootItem != null) {
                FileItem entry = rootItem.sourceFile;

                if (((FileInfo) entry).parentPath.equalsIgnoreCase(existingPath)) {
                    if (this.currentItem.sourceFile != null) {
                        if (this.currentItem.sourceFile instanceof FileInfo) {
                            // Remembers the entry so that onNotifyActivityFinish can turn its 257
                            // result into its own error.
                            this.pendingIndex = ((FileInfo) this.currentItem.sourceFile).childCount2;
                        }
                    }

                    return 257;
                }
            }

            // Without a callback no prompt is shown, and the code falls through to the final 1.
            if (this.callback != null) {
                // The suggested name is worked out before prompting, so the prompt can offer it
                // through suffix.
                String newPath = StorageUtils.nextUniqueName(existingPath);

                /*
                 * 선택 항목
                 * 2: 덮어쓰기
                 * 3: 새 이름 지정
                 * 4: 모두 건너뛰기
                 * 5: 건너뛰기
                 */
                if (this.applyToAll == false) {
                    int progress = (int) (this.currentProgress.elapsedMillis * (100.0F / this.currentProgress.totalBytes));
                    this.showNotification(progress, this.label, this.subLabel, progress + "%");
                    this.currentItem.prefix = existingPath;
                    this.currentItem.suffix = newPath;
                    this.postPrompt(1, this.currentProgress, this.currentItem);
                }

                if (this.optionType == 4) {
                    this.currentItem.suffix = "";
                    // childCount 3 keeps onNotifyActivityFinish from later marking this entry a
                    // success.
                    this.currentItem.childCount = 3;
                    return 257;
                }

                if (this.optionType == 3) {
                    // Renaming swaps the old path for the new one in extractedPaths, so
                    // resultListener gets the file name actually written.
                    String removedPath = StorageUtils.resolveStoragePath(existingPath);
                    this.extractedPaths.remove(removedPath);

                    String addedPath = StorageUtils.resolveStoragePath(newPath);
                    this.extractedPaths.add(addedPath);

                    Archive.setString(callback, newPath);

                    int progress = (int) (this.currentProgress.elapsedMillis * (100.0F / this.currentProgress.totalBytes));
                    this.updateProgress(progress, progress + "%");
                }
                else if (this.optionType == 2) {
                    this.currentItem.suffix = "";
                    int progress = (int) (this.currentProgress.elapsedMillis * (100.0F / this.currentProgress.totalBytes));
                    this.updateProgress(progress, progress + "%");
                }
                else if (this.optionType == 5) {
                    this.currentItem.suffix = "";
                    // Skipping one entry returns 3840, which onNotifyActivityFinish records as
                    // status 2 for it.
                    this.currentItem.childCount = 2;
                    return 3840;
                }
            }

            // Checked again because the task may have been aborted while the prompt was open.
            if (this.aborted.get()) {
                return 3840;
            }

            return 1;
        }
    }

    @Override
    public int onNameInArchiveCollision(String name, long handle) {
        return 1;
    }

    /**
     * Stores the reported name in entryPath without one leading separator, so "/x/y" becomes
     * "x/y"; nothing is stored while rootItem is null.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public int onQueryNextArchiveFileName(int index, String fileName, long handle) {
        TorteDorAndroid app = TorteDorAndroid.instance;

        if (this.rootItem != null) {
            this.entryPath = fileName;

            if (fileName != null && !fileName.isEmpty() && this.entryPath.charAt(0) == File.separatorChar) {
                this.entryPath = this.entryPath.substring(1);
            }
        }

        return 0;
    }

    @Override
    public int onQueryFileName(int index, long handle, long nameHandle) {
        return 1;
    }

    /**
     * count, advanced in onNotifyActivityFinish, usually points at the child now starting. If
     * its index differs, a search is done instead.
     */
    @Override
    public int onNotifyActivityStart(int index, int entryStartNum, boolean dummy) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        // Dummy events neither change currentItem nor move the count.
        if (dummy) {
            return 1;
        }

        int i = (int) this.currentProgress.count;
        FileNode childItem = this.rootItem.getChild(i);

        // When no child exists at count, currentItem keeps its previous value.
        if (childItem != null) {
            if (childItem.sourceFile != null && ((FileInfo) childItem.sourceFile).childCount2 == index) {
                this.currentItem = childItem;
            }
            else {
                this.currentItem = this.findEntryByIndex(index);
            }
        }

        return 1;
    }

    /**
     * Success counts only while no refusal is pending (pendingIndex -1). A failure marks both the
     * entry and its archive node, and peak counts failures.
     */
    @Override
    public int onNotifyActivityFinish(int index, int unusedCount, int error, boolean dummy) {
        TorteDorAndroid instance = TorteDorAndroid.instance;

        // Dummy events return before the count step, which keeps the count in line with
        // onNotifyActivityStart.
        if (dummy) {
            return 1;
        }

        if (this.currentItem != null) {
            if (GeneralUtils.isOdd(error) && this.pendingIndex == -1) {
                if (this.currentItem.childCount != 3) { // 모두 건너뛰기 상태가 아니면 success 값 저장
                    this.currentItem.childCount = 1;
                }
            }
            else if (error == 3840) {
                // childCount 2 marks a cancelled or skipped entry without touching the archive
                // node.
                this.currentItem.childCount = 2;
            }
            else {
                // 이름이 중복되어 거부한 항목은 별도 오류 코드로 바꾼다.
                if (error == 257 && index == this.pendingIndex) {
                    this.pendingIndex = -1;

                    error = 16781312;
                }

                this.currentItem.childCount = 0;
                this.currentItem.index = error;

                if (!this.entryPath.isEmpty()) {
                    this.currentItem.name = entryPath;
                }

                // Setting index on the archive node makes run keep this code instead of the
                // extract call's result.
                this.rootItem.childCount = 0;
                this.rootItem.index = error;

                if (!this.entryPath.isEmpty()) {
                    this.rootItem.name = this.entryPath;
                }

                // peak counts failed entries for this archive.
                this.currentProgress.peak += 1L;
            }
        }

        // The count advances even without a currentItem, so onNotifyActivityStart then looks at
        // the next child.
        this.currentProgress.incrementCount();

        return 1;
    }

    /**
     * 압축 해제하면서 진행 상태 업데이트
     */
    @Override
    public int onNotifyProgress(int index, int type, long total, long done, boolean dummy) {
        final TorteDorAndroid app = TorteDorAndroid.instance;

        // Returning 3840 on abort makes the extract call's result the value that run maps to
        // cancel.
        if (this.aborted.get()) {
            return 3840;
        }

        if (!dummy && this.rootItem != null) {
            // Type 0 only stores totals, type 1 only reports, type 3 does both, and other types
            // are ignored.
            if (type == 0) {
                // The counter is rebuilt from total rather than added to.
                if (currentProgress.totalBytes != total) {
                    currentProgress.totalBytes = 0L;
                    currentProgress.addBytes(total);
                }
                currentProgress.elapsedMillis = done;
            }
            else if (type == 1) {
                final long currentTime = SystemClock.elapsedRealtime();
                // Example: 500 of 2000 gives 25 percent. If the last percent was also 25, an
                // update is posted only when more than 3000 ms have passed since lastUpdate.
                final int progress = (int) (currentProgress.elapsedMillis * (100.0F / currentProgress.totalBytes));

                if (lastPercent != progress) {
                    updateProgress(progress, String.valueOf(progress) + "%");
                    this.postUpdate(currentProgress, rootItem);
                    lastUpdate = currentTime;
                    lastPercent = progress;
                }
                else {
                    if (currentTime - lastUpdate > 3000L) {
                        lastUpdate = currentTime;
                        this.postUpdate(currentProgress, rootItem);
                    }
                }
            }
            else if (type == 3) {
                if (this.currentProgress.totalBytes != total) {
                    this.currentProgress.totalBytes = 0L;
                    this.currentProgress.addBytes(total);
                }
                this.currentProgress.elapsedMillis = done;

                final long currentTime = SystemClock.elapsedRealtime();
                int progress = (int) (currentProgress.elapsedMillis * (100.0F / currentProgress.totalBytes));

                if (lastPercent != progress) {
                    updateProgress(progress, String.valueOf(progress) + "%");
                    this.postUpdate(this.currentProgress, this.rootItem);
                    lastUpdate = currentTime;
                    lastPercent = progress;
                }
                else {
                    if (currentTime - lastUpdate > 3000L) {
                        lastUpdate = currentTime;
                        this.postUpdate(this.currentProgress, rootItem);
                    }
                }
            }
        }

        return 1;
    }

    @Override
    public int onQueryNameInArchive(int index, long handle) {
        return 0;
    }

    /**
     * run and the callbacks dereference archive, items, filePaths, progresses, rootProgress and
     * extractedPaths, so these must be assigned before the task runs; the constructor only passes
     * its arguments to ForegroundTask.
     */
    public ExtractTask2(long id, ArchiveBrowser controller, ExtractListener listener, ExtractCallback extractCallback) {
        super(id, controller, listener, extractCallback);
    }
}
