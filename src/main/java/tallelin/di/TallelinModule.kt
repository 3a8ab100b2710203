package tallelin.di

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.content2.ContentStateFactory
import app.di10.AnalyticsComponent
import app.di18.EmptyStateFactory
import app.di18.ReportGeneratorFactory
import app.fileshare.FileUriProvider
import app.fragments.FragmentSwitcher
import app.media3.ContentUriImageFetcher
import app.media3.VideoThumbnailFetcher
import app.prefs2.SharedPreferencesTokenStore
import app.prefs2.TokenStore
import app.story.StoryContentViewModel
import app.tallelin.ContentPresenterFactory
import app.tallelin.ContentViewFactory
import app.tracking7.ReporterTracker
import ch.blick.news.fr.R
import com.google.gson.JsonParser
import contactinfo.LorlaTixInfoViewModel
import lorlatix.LorlaTixInfoFactory
import media.upload.MediaUploadRequestFactory
import mediapicker.MediaPickerViewModel
import mediaresponse.MediaItemParser
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import phone.PhoneValidator
import reporter.upload.ReporterUploadRepository
import tallelin.TallelinRepository
import tallelin.capture.MediaFileManager
import tallelin.capture.UploadConfigFactory
import tallelin.ui.TallelinViewModel

/**
 * The reader reporter ("/tallelin"): its three pages' view models, the page switcher, the content
 * forms, the media capture and pick helpers and the upload chain the post service uses.
 */
fun tallelinModule(): Module = module {
    // What the reporter gets from the app: its tracking sink and the website/environment settings.
    factory<AnalyticsComponent> { ReportGeneratorFactory.invoke(this, it) }
    factory(definition = EmptyStateFactory.instance)
    factory { ReporterTracker(get<AnalyticsComponent>().eventSink) }
    factory { UploadConfigFactory(get<AnalyticsComponent>().config).buildUploadConfig() }

    // The pages are swapped inside the reporter's own container.
    factory { (fragmentManager: FragmentManager) -> FragmentSwitcher(R.id.frame_layout_content, fragmentManager) }
    factory { ContentStateFactory() }
    factory { ContentPresenterFactory(get(), get(named("uiScheduler"))) }
    factory { ContentViewFactory() }
    factory { LorlaTixInfoFactory(get()) }
    factory { PhoneValidator() }
    // The name and phone the reporter typed last are kept in the reporter's own preferences file.
    factory<TokenStore> { SharedPreferencesTokenStore(androidContext().getSharedPreferences("tallelin", Context.MODE_PRIVATE)) }

    factory { MediaFileManager(androidContext()) }
    factory { FileUriProvider(androidContext()) }
    factory { ContentUriImageFetcher(androidContext()) }
    factory { VideoThumbnailFetcher(androidContext(), get()) }

    factory { MediaUploadRequestFactory(get(), androidContext(), get(), get()) }
    factory { MediaItemParser(androidContext(), JsonParser()) }
    factory { TallelinRepository(get(), get(), get()) }
    factory { ReporterUploadRepository(get(named("ioScheduler")), get()) }

    viewModel { TallelinViewModel(get(), get(named("uiScheduler"))) }
    viewModel { StoryContentViewModel(get(), get(), get(), get(), get(named("uiScheduler"))) }
    viewModel { LorlaTixInfoViewModel(get(), get(), get(), get(), get(), get(named("uiScheduler"))) }
    viewModel { MediaPickerViewModel(get()) }
}
