/*
 * Maps DownloadInfo objects onto ObjectBox's native cursor. put reads each field through its
 * getter and passes the values to the store in three collect calls: the first opens the record,
 * and the last completes it and yields the row id. The property ids it sends come from
 * DownloadInfo_, so both files must agree on which id names which field. ObjectBox gets instances
 * through the nested Factory.
 */
package com.talrivel.saas.v2.ccdownload.utils;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    /**
     * Shared getter that reads the entity's id field, used by getId below.
     */
    private static final DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    private static final int __ID_videoId = DownloadInfo_.videoId.id;
    private static final int __ID_title = DownloadInfo_.title.id;
    private static final int __ID_format = DownloadInfo_.format.id;
    private static final int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private static final int __ID_videoCover = DownloadInfo_.videoCover.id;
    private static final int __ID_start = DownloadInfo_.start.id;
    private static final int __ID_end = DownloadInfo_.end.id;
    private static final int __ID_status = DownloadInfo_.status.id;
    private static final int __ID_createTime = DownloadInfo_.createTime.id;
    private static final int __ID_definition = DownloadInfo_.definition.id;
    private static final int __ID_firstSubtitleStatus = DownloadInfo_.firstSubtitleStatus.id;
    private static final int __ID_secondSubtitleStatus = DownloadInfo_.secondSubtitleStatus.id;
    private static final int __ID_subtitleNum = DownloadInfo_.subtitleNum.id;
    private static final int __ID_logoPath = DownloadInfo_.logoPath.id;
    private static final int __ID_subtitleModel = DownloadInfo_.subtitleModel.id;
    private static final int __ID_marqueeData = DownloadInfo_.marqueeData.id;

    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DownloadInfo entity) {
        String videoId = entity.getVideoId();
        // A property id of 0 tells the collect call to skip that slot, so a null string is left
        // unwritten instead of being stored.
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id4 = videoCover != null ? __ID_videoCover : 0;
        // Opens the record with PUT_FLAG_FIRST, and only the four string fields go in this call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, videoId, __id2, title, __id3, format,
                __id4, videoCover);

        String logoPath = entity.getLogoPath();
        int __id16 = logoPath != null ? __ID_logoPath : 0;
        String marqueeData = entity.getMarqueeData();
        int __id17 = marqueeData != null ? __ID_marqueeData : 0;
        Date createTime = entity.getCreateTime();
        // Only a present Date is written, as epoch milliseconds. A null createTime sends id 0 with
        // a dummy value of 0.
        int __id10 = createTime != null ? __ID_createTime : 0;

        // Unused object and trailing number slots are padded with id 0 so they are ignored. start,
        // end, downloadMode, status and definition are always written, because primitives cannot
        // be null.
        collect313311(cursor, 0, 0,
                __id16, logoPath, __id17, marqueeData, 0, null, 0, null,
                __ID_start, entity.getStart(),
                __ID_end, entity.getEnd(),
                __id10, __id10 != 0 ? createTime.getTime() : 0,
                __ID_downloadMode, entity.getDownloadMode(),
                __ID_status, entity.getStatus(),
                __ID_definition, entity.getDefinition(),
                0, 0,
                0, 0);

        // The entity's current id goes with the closing call. An id of 0 marks a new object and
        // the store assigns an id, while any other id replaces the existing row.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_firstSubtitleStatus, entity.getFirstSubtitleStatus(),
                __ID_secondSubtitleStatus, entity.getSecondSubtitleStatus(),
                __ID_subtitleNum, entity.getSubtitleNum(),
                __ID_subtitleModel, entity.getSubtitleModel()
        );
        // Writing the id back lets a second put of the same object update its row. For example, a
        // new entity is given id 5 here, so the next put passes 5 instead of 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a DownloadInfo cursor for a given transaction and is handed out through
     * DownloadInfo_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
