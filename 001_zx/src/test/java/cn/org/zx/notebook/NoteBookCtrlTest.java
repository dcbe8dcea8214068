/*
 * Logs in as the admin account and creates two notes, one dated yesterday and one dated tomorrow.
 * It checks that the list shows only the future note, that the view page exposes its title, and
 * that deleting it removes it from the list. Notes are found in tb_notebook by a unique title.
 */
package cn.org.zx.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.common.dao.DBAccess;

public class NoteBookCtrlTest extends ZxTestSupport {

	private static final String SUCCESS = "{\"mapReturn\":\"success\"}";

	private static List<Integer> listedIds(MockHttpSession session) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		// Gson returns each nb_id as a Double, so it is converted to int to match the Integer that
		// DBAccess reads from the table.
		for (Object note : (List) json(serve(request("/notebook/getNoteBookQueryList", session))).get("notebookdatalist")) {
			ids.add(((Double) ((Map) note).get("nb_id")).intValue());
		}
		return ids;
	}

	private static Map note(String title) {
		return DBAccess.queryOneRow("select * from tb_notebook where nb_title='" + title + "'");
	}

	@Test
	public void notesOfTheLoggedInAccountFromTodayOnAreListedViewedAndDeleted() throws Exception {
		MockHttpSession session = login();
		String title = unique("note");
		// The past note is saved with success but must not appear in the list.
		assertEquals(SUCCESS, serve(request("/notebook/getNoteBookCreateSave", session, "notebooktitlec", title + "past",
				"notebookdatec", LocalDate.now().minusDays(1).toString(), "notebookcontentc", "c")).getContentAsString());
		assertEquals(SUCCESS, serve(request("/notebook/getNoteBookCreateSave", session, "notebooktitlec", title + "next",
				"notebookdatec", LocalDate.now().plusDays(1).toString(), "notebookcontentc", "c")).getContentAsString());
		Map next = note(title + "next");
		// The creator id comes from the logged-in session, which holds account 1.
		assertEquals(1, next.get("nb_createuserid"));

		List<Integer> ids = listedIds(session);
		assertTrue(ids.contains(next.get("nb_id")));
		assertFalse(ids.contains(note(title + "past").get("nb_id")));

		MockHttpServletRequest view = request("/notebook/getNoteBookView", session, "nbid", next.get("nb_id").toString());
		assertEquals("notebook_view.jsp", serve(view).getForwardedUrl());
		assertEquals(title + "next", view.getAttribute("nb_title"));

		assertEquals(SUCCESS, serve(request("/notebook/getNoteBookDelete", session, "nbid", next.get("nb_id").toString()))
				.getContentAsString());
		// Listing again after the delete shows the note is gone, not just that the delete answered
		// success.
		assertFalse(listedIds(session).contains(next.get("nb_id")));
	}
}
