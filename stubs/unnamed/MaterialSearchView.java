/*
 * A plain text field and button built in code, without the library's back and clear buttons or its
 * open and close animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the search view library's MaterialSearchView: a bar over the toolbar with a text
 * field (suggestions drop down as you type) and an optional voice button. Opened from its menu
 * item, closed by closeSearch or after a submitted query the listener does not consume.
 */
public class MaterialSearchView extends LinearLayout {
    public static final int REQUEST_VOICE = 9999;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final AutoCompleteTextView input;
    private final Button voice;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        input = new AutoCompleteTextView(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voice = new Button(context);
        voice.setText("Voice");
        voice.setVisibility(GONE);
        voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                Context context = getContext(); // a themed wrapper of the activity
                while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
                ((Activity) context).startActivityForResult(intent, REQUEST_VOICE);
            }
        });
        addView(voice);
    }

    private void submit() {
        String query = input.getText().toString();
        if (query.trim().length() > 0 && (queryListener == null || !queryListener.onQueryTextSubmit(query))) {
            closeSearch();
        }
    }

    public void setVoiceSearch(boolean voiceSearch) {
        // The button shows whenever asked here, whereas the library shows it only when a speech
        // recognizer is available.
        voice.setVisibility(voiceSearch ? VISIBLE : GONE);
    }

    public void setCursorDrawable(int drawable) {
        // Below API 29 the cursor is left as it is, whereas the library sets it on older versions
        // too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) input.setTextCursorDrawable(drawable);
    }

    public void setSuggestions(String[] suggestions) {
        input.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** Sets the text; submit also runs it as a query. */
    public void setQuery(String query, boolean submit) {
        input.setText(query);
        input.setSelection(input.length());
        if (submit) submit();
    }

    public boolean isSearchOpen() {
        return open;
    }

    public void showSearch() {
        open = true;
        setVisibility(VISIBLE);
        input.requestFocus();
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        if (!open) return;
        open = false;
        input.setText(null);
        input.clearFocus();
        setVisibility(GONE);
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
    }

    /** The menu item opens the search view. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showSearch();
                return true;
            }
        });
    }
}
