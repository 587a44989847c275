/*
 * Robolectric tests for the noticeboard folder list, a folder's documents, opening a document, and
 * the blog list and post screens. login goes through the login UI, then polls the DBFlow tables
 * until the expected number of Notes and at least one NewsFeed row are stored; every test depends
 * on that fetched content. tapRow clicks a laid-out row by the text it shows, and seedDate turns a
 * seed date into the shifted date the app displays. The whole class uses a tall screen qualifier,
 * so the lists lay out every row at once.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.fragments.BlogDetailFragment;
import com.mi.schoolsme.fragments.EventsFragment;
import com.mi.schoolsme.fragments.GetNewsLettersFragment;
import com.mi.schoolsme.fragments.MyDocumentsFragment;
import com.mi.schoolsme.fragments.NewsFragment;
import com.mi.schoolsme.fragments.ShowpdfFragment;
import com.mi.schoolsme.models.NewsFeed;
import com.mi.schoolsme.models.Notes;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Locale;

/**
 * A 2000dp-tall screen gives the RecyclerViews room to lay out every row, so texts() and tapRow
 * see all of them, not only the first screenful.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NoticeboardAndBlogsTest extends Harness {

    /** Logs in through the UI and waits until the login's fetch has stored communities, notes and blogs. */
    private void login(String email, String password, int notes) {
        launch(null);
        logIn(email, password);
        // Waits for the Events screen, a colour for community "1", exactly the given number of
        // Notes, and at least one blog; any of these can arrive after the screen appears.
        waitFor("events and content", () -> current() instanceof EventsFragment && !activity.getCommunityColor("1").isEmpty()
                && new StringQuery<>(Notes.class, "SELECT * FROM Notes").queryList().size() == notes
                && !new StringQuery<>(NewsFeed.class, "SELECT * FROM NewsFeed").queryList().isEmpty());
    }

    /** Taps the row of a list that shows the text. */
    private void tapRow(int list, String text) {
        // Only rows that are laid out are searched, so a row scrolled off screen would not be
        // found.
        ViewGroup rows = activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                // Runs the click's posted work, such as a fragment transaction, before the caller
                // makes its assertions.
                idle();
                return;
            }
        }
        // The failure message lists every text in the list, to show which rows were there.
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    /** A seed date (of 2026) as the app shows it: the stand-in moves dates by the days from its anchor to today. */
    private static String seedDate(int month, int day, String pattern) {
        // Days from the fixed anchor to today; if today is three days past the anchor, every seed
        // date is shown three days later.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), LocalDate.now());
        // Locale.US keeps the month names in English whatever the JVM's default locale is.
        return LocalDate.of(2026, month, day).plusDays(days).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    private String header() {
        return ((TextView) activity.findViewById(R.id.tv_header)).getText().toString();
    }

    private void openAnnasNoticeboard() {
        // This member's login stores three notes, spread over two folders.
        login("anna@example.com", "anna1234", 3);
        tapDrawerHeading("Noticeboard");
        waitFor("folders", () -> current() instanceof GetNewsLettersFragment
                && texts(activity.findViewById(R.id.rv_news_letters_recyclerView)).contains("Policies"));
    }

    @Test
    public void foldersListed() {
        openAnnasNoticeboard();
        RecyclerView list = activity.findViewById(R.id.rv_news_letters_recyclerView);
        assertEquals("Noticeboard", header());
        // One row per folder (which note of a folder gives its date is up to SQLite's GROUP BY).
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(Arrays.asList("Policies", "All Parents", "Riverside High School",
                "Newsletters", "Year 3 Parents", "Greenfield Primary School")));
    }

    @Test
    public void aSingleFolderOpensWithItsDocuments() {
        // This member's two notes share a single folder, so Noticeboard goes straight to the
        // documents list.
        login("cara@example.com", "cara1234", 2);
        tapDrawerHeading("Noticeboard");
        assertTrue(current() instanceof MyDocumentsFragment);
        // Each row reads date, title, group, and rows run oldest first.
        assertEquals(Arrays.asList(seedDate(11, 20, "dd MMM"), "November Newsletter", "Year 3 Parents", seedDate(12, 11, "dd MMM"), "December Newsletter", "Year 3 Parents"),
                texts(activity.findViewById(R.id.rv_my_documents)));
    }

    @Test
    public void openingADocumentShowsIt() throws Exception {
        openAnnasNoticeboard();
        // Points the November document at a port where nothing answers, so its download fails.
        FlowManager.getWritableDatabase().execSQL( // a link that answers nothing
                "UPDATE Notes SET DocumentURL = ? WHERE NoteTitle = ?", new Object[]{"http://127.0.0.1:1/november.pdf", "November Newsletter"});
        // Opening the folder lists only its own notes, so a note from the other folder is absent.
        tapRow(R.id.rv_news_letters_recyclerView, "Newsletters");
        assertTrue(current() instanceof MyDocumentsFragment);
        assertFalse(texts(activity.findViewById(R.id.rv_my_documents)).contains("Uniform Policy"));
        tapRow(R.id.rv_my_documents, "November Newsletter"); // the dialog goes and the list stays
        // The download fails asynchronously, so the test waits for the progress dialog to close.
        waitFor("the dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(current() instanceof MyDocumentsFragment);
        tapRow(R.id.rv_my_documents, "December Newsletter");
        // The December document downloads from the test server before the viewer appears.
        waitFor("the document", () -> current() instanceof ShowpdfFragment);
        assertEquals("December Newsletter", header());
        // No PDF renderer under Robolectric: the downloaded file goes to the WebView.
        WebView shown = activity.findViewById(R.id.wv_document);
        assertTrue(shown.isShown());
        // The WebView was given a file URI, and its path leads to the downloaded copy on disk.
        File file = new File(Uri.parse(shadowOf(shown).getLastLoadedUrl()).getPath());
        String content = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        // Checks the PDF header and a marker text, to show that the served file was saved whole.
        assertTrue(content.startsWith("%PDF") && content.contains("(december-newsletter)"));
    }

    @Test
    public void blogListShowsTheMembersPosts() {
        login("anna@example.com", "anna1234", 3);
        // GetNotesUrl is a static field, so it is restored in finally to keep the later requests
        // and tests on the normal endpoint even if the wait fails.
        String url = WebService.GetNotes.GetNotesUrl;
        WebService.GetNotes.GetNotesUrl = server.baseUrl() + "files/garbled.txt"; // the noticeboard gets a reply that is no JSON
        try {
            tapDrawerHeading("Noticeboard");
            // Even a reply that is not JSON must end with the progress HUD hidden.
            waitFor("the progress hidden", () -> !CommonMethods.mProgressHUD.isShowing());
        } finally {
            WebService.GetNotes.GetNotesUrl = url;
        }
        // The blogs still load after the failed noticeboard fetch.
        tapDrawerHeading("Blogs");
        assertTrue(current() instanceof NewsFragment);
        waitFor("blogs", () -> texts(activity.findViewById(R.id.lv_news)).contains("Drama Club: A Christmas Carol"));
        assertEquals("Blogs", header());
        // Each row reads date, title, summary, group, organisation; rows run oldest first.
        assertEquals(Arrays.asList(seedDate(12, 12, "dd MMM"), "Our Harvest Festival", "Thank you for your gifts to the food bank.", "Year 3 Parents", "Greenfield Primary School",
                seedDate(12, 14, "dd MMM"), "Riverside wins regional debate", "Our debating team took first place.", "All Parents", "Riverside High School",
                seedDate(12, 16, "dd MMM"), "Drama Club: A Christmas Carol", "Tickets for the winter show are on sale.", "Drama Club", "Riverside High School"),
                texts(activity.findViewById(R.id.lv_news)));
    }

    @Test
    public void blogPostShowsItsText() {
        login("anna@example.com", "anna1234", 3);
        tapDrawerHeading("Blogs");
        waitFor("blogs", () -> texts(activity.findViewById(R.id.lv_news)).contains("Our Harvest Festival"));
        tapRow(R.id.lv_news, "Our Harvest Festival");
        assertTrue(current() instanceof BlogDetailFragment);
        // The detail screen spells out the full month and the year, unlike the list's short form.
        String date = seedDate(12, 12, "dd, MMMM yyyy");
        assertEquals(Arrays.asList("Blog Post", "Our Harvest Festival", "Greenfield Primary School", date, "Year 3 Parents"), screenTexts());
        // Stored cleaned: fixed image sizes and the trailing <br /> are gone, images get a width.
        String html = shadowOf((WebView) activity.findViewById(R.id.wv_newsfeed_text)).getLastLoadDataWithBaseURL().data;
        // The stored HTML begins with the first paragraph and an image that has been given a width
        // attribute.
        assertTrue(html.startsWith("<p>Thank you to every family who sent gifts for the food bank.</p><p><img width='"));
        assertTrue(html.endsWith("<p>We collected over 300 items.</p>"));
        // Neither the fixed width nor any height attribute survives the cleaning.
        assertFalse(html.contains("width='600'") || html.contains("height="));
    }
}
