/*
 * Base for jsoup-style tree builders. initialiseParse sets up the document, reader, tokeniser and
 * open-element stack, and runParser then feeds every token to the subclass's process until EOF.
 * The insert helpers let a subclass synthesise start and end tags. They reuse the shared startTag
 * and endTag tokens unless that token is the one currently being processed. initialiseParse must
 * run before runParser or any helper, because those use the fields it sets.
 */
package unnamed;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.ParseErrorList;
import org.jsoup.parser.Token;

public abstract class TreeBuilder {
    public Document doc; // current doc we are building into
    public ArrayList<Element> stack; // the stack of open elements
    public String baseUri; // current base uri
    public Token currentToken;
    public Tokeniser tokeniser;
    public ParseSession settings;
    public CharacterReader reader;
    public Token.h startTag = new Token.h(); // start tag to process
    public Token.g endTag = new Token.g();
    public ParseState state;

    public void initialiseParse(Reader input, String baseUri, ParseSession settings) {
        ParamValidator.notNull(input, "String input must not be null");
        ParamValidator.notNull(baseUri, "BaseURI must not be null");

        doc = new Document(baseUri);
        doc.l1(settings);
        this.settings = settings;
        state = settings.getTreeBuilder();
        reader = new CharacterReader(input);
        currentToken = null;
        tokeniser = new Tokeniser(reader, settings.getErrors());
        // The capacity of 32 only avoids early resizing and does not limit nesting depth.
        stack = new ArrayList<>(32);
        this.baseUri = baseUri;
    }

    public void runParser() {
        Tokeniser tokeniser = this.tokeniser;
        Token.TokenType eof = Token.TokenType.EOF;
        Token token;

        // the EOF token is processed as well before the loop ends
        do {
            token = tokeniser.read();
            process(token);
            token.m();
        } while (token.a != eof);
    }

    public abstract boolean process(Token token);

    public abstract List<DomNode> parseFragment(String inputFragment, Element context, String baseUri, ParseSession settings);

    public abstract ParseState defaultState();

    public Element currentElement() {
        int size = stack.size();
        return size > 0 ? stack.get(size-1) : null;
    }

    /**
     * Errors beyond the list's capacity are silently dropped. Each recorded error carries the
     * reader's current position.
     */
    public void error(String errorMsg) {
        ParseErrorList errors = settings.getErrors();
        if (errors.canAddError())
            errors.add(new ParseError(reader.pos(), errorMsg));
    }

    public boolean insertStartTagWithAttributes(String startTagName, Attributes2 attrs) {
        // When the shared token is the current one, a fresh token is built so the token in use is
        // not overwritten.
        Token.h start = startTag;
        if (currentToken == start) // don't recycle an in-use token
            return process(new Token.h().G(startTagName, attrs));
        else {
            start.m();
            start.G(startTagName, attrs);
            return process(start);
        }
    }

    public boolean insertStartTag(String startTagName) {
        if (currentToken == startTag) // don't recycle an in-use token
            return process(new Token.h().B(startTagName));

        // The shared startTag is reused in place, avoiding an allocation for each synthesised tag.
        return process(startTag.m().B(startTagName));
    }

    public boolean insertEndTag(String endTagName) {
        if (currentToken == this.endTag) // don't recycle an in-use token
            return process(new Token.g().B(endTagName));
        return process(this.endTag.m().B(endTagName));
    }
}
