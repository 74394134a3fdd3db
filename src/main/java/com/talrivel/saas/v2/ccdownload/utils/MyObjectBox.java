/*
 * ObjectBox model of the CC download store (one entity, DownloadInfo, with the property ids of
 * DownloadInfo_), written in the form of the ObjectBox 2.8 generator output; ObjectBox builds its
 * BoxStore from builder().
 */
package com.talrivel.saas.v2.ccdownload.utils;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Declares the one-entity model that ObjectBox needs to open the CC download store: getModel lists
 * DownloadInfo's seventeen properties and serializes them, and builder() passes those bytes,
 * together with the DownloadInfo_ binding, to a new BoxStoreBuilder.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registering DownloadInfo_ here is what lets boxFor(DownloadInfo.class) in DataSet find
        // the entity in the store.
        builder.entity(DownloadInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // DownloadInfo is the only entity, so the last entity id repeats the id and uid given to
        // it below.
        modelBuilder.lastEntityId(1, 7061453412871260201L);
        // Zero ids because the model declares no indexes and no relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder = modelBuilder.entity("DownloadInfo");
        // lastPropertyId must name the highest property declared below, marqueeData with id 17.
        entityBuilder.id(1, 7061453412871260201L).lastPropertyId(17, 3390218347251062017L);
        // Read objects are made with the no-argument constructor and then filled field by field,
        // so DownloadInfo must keep one.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // The ID flag ties this Long property to DownloadInfo's @Id field, which the store assigns
        // on insert.
        entityBuilder.property("id", PropertyType.Long).id(1, 3390218347251062001L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("videoId", PropertyType.String).id(2, 3390218347251062002L);
        entityBuilder.property("title", PropertyType.String).id(3, 3390218347251062003L);
        entityBuilder.property("format", PropertyType.String).id(4, 3390218347251062004L);
        // NOT_NULL is set only on the int and long fields, which Java primitives cannot leave
        // null, while the String and Date properties stay nullable.
        entityBuilder.property("downloadMode", PropertyType.Int).id(5, 3390218347251062005L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("videoCover", PropertyType.String).id(6, 3390218347251062006L);
        entityBuilder.property("start", PropertyType.Long).id(7, 3390218347251062007L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("end", PropertyType.Long).id(8, 3390218347251062008L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("status", PropertyType.Int).id(9, 3390218347251062009L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("createTime", PropertyType.Date).id(10, 3390218347251062010L);
        entityBuilder.property("definition", PropertyType.Int).id(11, 3390218347251062011L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("firstSubtitleStatus", PropertyType.Int).id(12, 3390218347251062012L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("secondSubtitleStatus", PropertyType.Int).id(13, 3390218347251062013L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("subtitleNum", PropertyType.Int).id(14, 3390218347251062014L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("logoPath", PropertyType.String).id(15, 3390218347251062015L);
        entityBuilder.property("subtitleModel", PropertyType.Int).id(16, 3390218347251062016L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("marqueeData", PropertyType.String).id(17, 3390218347251062017L);
        entityBuilder.entityDone();

        // The built bytes are what builder() hands to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
