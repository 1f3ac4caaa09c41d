/*
 * Hands the given EditingRepository back as the EditingGateway, so anything asking for the gateway
 * receives that repository.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingRepository;

class VideoEditingModule {
    EditingGateway provideVideoEditor(EditingRepository videoEditor) { return videoEditor; }
}
